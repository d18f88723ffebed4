// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package app.ads.headerbidding;

import io.bidmachine.AdContentType;
import io.bidmachine.AdsType;

/** The SDK's header bidding collector; a CollectTask names the ad type it collects for. */
public class AdPaidEventReporter {
    public static class CollectTask {
        public AdsType adsType;
        public AdContentType adContentType;
    }
}

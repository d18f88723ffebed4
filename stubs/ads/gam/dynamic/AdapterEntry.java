// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package ads.gam.dynamic;

import io.bidmachine.AdsFormat;

/** A network adapter's entry in a waterfall: its log tag and ad format. */
public class AdapterEntry {
    public String tag;
    public AdsFormat format;
}

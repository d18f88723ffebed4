// Stand-in for the BidMachine Google Ad Manager adapter (not rebuilt): called members only; the SDK never starts here.
package app.ads4;

import android.app.Activity;

import ads.gam.dynamic.AdContext;
import ads.gam.dynamic.AdContext2;
import ads.gam.dynamic.AdHandle;
import ads.gam.dynamic.WaterfallLoader;
import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

/** An Ad Manager rewarded ad of the BidMachine adapter. */
public class RewardedAd2 extends ads.gam.dynamic.RewardedAd2 {
    public RewardedAd2(AdContext context, AdContext2 adContext, AdsFormat format,
                       Waterfall.Configuration.AdUnit adUnit, WaterfallLoader.AdUnitListener listener) {
        super(context, adContext, format, adUnit, listener);
    }

    /** No ad ever loads here, so there is nothing to show. */
    @Override
    public void show(Activity activity, AdHandle request) {
    }
}

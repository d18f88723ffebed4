// Stand-in for the BidMachine Google Ad Manager adapter (not rebuilt): called members only; the SDK never starts here.
package app.ads4;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import ads.gam.dynamic.Ad2;
import ads.gam.dynamic.AdContext;
import ads.gam.dynamic.AdContext2;
import ads.gam.dynamic.GamBannerAd;
import ads.gam.dynamic.WaterfallLoader;
import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

/** An Ad Manager banner of the BidMachine adapter, of one size. */
public class BannerAd extends GamBannerAd {
    public final AdSize adSize;
    public AdManagerAdView adView;

    public BannerAd(AdContext context, AdContext2 adContext, AdsFormat format,
                    Waterfall.Configuration.AdUnit adUnit, WaterfallLoader.AdUnitListener listener,
                    AdSize adSize) {
        super(context, adContext, format, adUnit, listener);
        this.adSize = adSize;
    }

    @Override
    public AdManagerAdView getAdView() {
        return adView;
    }

    /** A banner's load: who hears it and which ad it is for. */
    public static class BannerLoadContext {
        public final WaterfallLoader.AdUnitListener listener;
        public final Ad2 ad;

        public BannerLoadContext(WaterfallLoader.AdUnitListener listener, Ad2 ad) {
            this.listener = listener;
            this.ad = ad;
        }
    }
}

package gam;

import ads.gam.dynamic.Ad2;
import ads.gam.dynamic.WaterfallLoader;

/** An Ad Manager ad unit of the waterfall. */
public final class GamAdUnit {
    private GamAdUnit() {
    }

    /** A load of the ad unit: the waterfall's callback hears how it ended. */
    public static final class LoadListener {
        public final WaterfallLoader.AdUnitListener callback;
        public final Ad2 adUnit;

        public LoadListener(WaterfallLoader.AdUnitListener callback, Ad2 adUnit) {
            this.callback = callback;
            this.adUnit = adUnit;
        }
    }
}

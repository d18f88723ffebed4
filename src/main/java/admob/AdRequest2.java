package admob;

import ads.gam.dynamic.Ad2;
import ads.gam.dynamic.WaterfallLoader;

/** One Ad Manager ad unit request of the waterfall; its load callback reports back to the loader. */
public class AdRequest2 extends Ad2 {
    /** Holds the waterfall's listener and the request a load callback reports for. */
    public static final class AdLoadCallbackHolder {
        public final WaterfallLoader.AdUnitListener listener;
        public final AdRequest2 request;

        public AdLoadCallbackHolder(WaterfallLoader.AdUnitListener listener, AdRequest2 request) {
            this.listener = listener;
            this.request = request;
        }
    }
}

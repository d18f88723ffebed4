// Stand-in for the BidMachine ad SDK's Google Ad Manager waterfall adapter (not rebuilt): called members only; the SDK never starts here, so no waterfall runs.
package ads.gam.dynamic;

import app.ads.callback.AdCallbackHolder;

/** A loader's handle of the ad it took from the pool. */
public class AdHandle<T extends Ad2> extends AdCallbacks {
    public final BaseAdLoader loader;

    public AdHandle(AdCallbackHolder callback, BaseAdLoader loader) {
        super(callback);
        this.loader = loader;
    }
}

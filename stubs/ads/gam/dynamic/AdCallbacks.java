// Stand-in for the BidMachine ad SDK's Google Ad Manager waterfall adapter (not rebuilt): called members only; the SDK never starts here, so no waterfall runs.
package ads.gam.dynamic;

import app.ads.callback.AdCallbackHolder;
import common.AdError2;

/** Hands a loaded ad's events on to the SDK's callback. */
public class AdCallbacks {
    public final AdCallbackHolder callback;
    public boolean clicked;
    public boolean impressed;
    public AdError2 error;

    public AdCallbacks(AdCallbackHolder callback) {
        this.callback = callback;
    }

    public void onAdClicked() {
        clicked = true;
    }

    public void onImpression() {
        impressed = true;
    }

    public void onAdError(AdError2 error) {
        this.error = error;
        callback.onAdClosed();
    }
}

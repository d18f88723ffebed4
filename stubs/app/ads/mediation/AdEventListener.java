// Stand-in for the header-bidding mediation SDK (renamed into app packages; not rebuilt): the ad
// callback that hands a shown ad's events on to its holder.
package app.ads.mediation;

import app.ads.callback.AdCallbackHolder;
import app.ads.error.AdError2;

public class AdEventListener implements AdCallback {
    public final Object callback;
    /** The same holder under the SDK's other name. */
    public final Object holder;
    public AdError2 showError;

    public AdEventListener(AdCallbackHolder callback) {
        this.callback = callback;
        this.holder = callback;
    }

    public void onShowFailed(AdError2 error) {
        showError = error;
        ((AdCallbackHolder) callback).onAdClosed();
    }

    public void onAdFailed(AdError2 error) {
        onShowFailed(error);
    }

    public void onAdImpression() {
        onImpression();
    }

    public void onAdClicked() {
    }

    public void onImpression() {
    }
}

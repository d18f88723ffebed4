/*
 * Relays full-screen ad events from the Google Mobile Ads SDK to the app's AdCallback. Every
 * method casts that callback to AdEventListener, so a callback of any other type fails with
 * ClassCastException.
 */
package app.ads2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.mediation.AdCallback;
import app.ads.mediation.AdEventListener;

import app.ads.error.AdError2;

import app.ads.callback.AdCallbackHolder;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final AdCallback adCallback;

    public FullScreenAdCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    @Override
    public final void onAdClicked() {
        ((AdEventListener) this.adCallback).onAdClicked();
    }

    /**
     * On dismissal the holder is told first that the ad finished and then that it closed, in that
     * order.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        AdCallback adCallback = this.adCallback;
        ((AdCallbackHolder) ((AdEventListener) adCallback).holder).onAdFinished();
        ((AdCallbackHolder) ((AdEventListener) adCallback).holder).onAdClosed();
    }

    /**
     * The SDK error's code and message are wrapped as a show error before being passed on.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        ((AdEventListener) this.adCallback).onAdFailed(new AdError2(AdError2.SHOW_ERROR, adError.getCode(), adError.getMessage()));
    }

    @Override
    public final void onAdImpression() {
        ((AdEventListener) this.adCallback).onAdImpression();
    }
}

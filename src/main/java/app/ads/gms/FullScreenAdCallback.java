/*
 * Adapts the SDK's full-screen content events into calls on the app's ad callback. Every method
 * casts that callback to AdEventListener, so a callback of any other type throws
 * ClassCastException on first use.
 */
package app.ads.gms;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.mediation.AdCallback;
import app.ads.mediation.AdEventListener;

import app.ads.error.AdError2;

import app.ads.callback.AdCallbackHolder;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final AdCallback listener;

    public FullScreenAdCallback(AdCallback adCallback) {
        this.listener = adCallback;
    }

    @Override
    public final void onAdClicked() {
        ((AdEventListener) this.listener).onAdClicked();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdCallback adCallback = this.listener;
        AdEventListener adEventListener = (AdEventListener) adCallback;
        ((AdCallbackHolder) adEventListener.callback).onAdFinished();
        ((AdCallbackHolder) adEventListener.callback).onAdClosed();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdCallback adCallback = this.listener;
        // Show failures are wrapped with the show-error category plus the SDK's code and message.
        AdError2 adError2 = new AdError2(AdError2.SHOW_ERROR, adError.getCode(), adError.getMessage());
        ((AdEventListener) adCallback).onShowFailed(adError2);
    }

    @Override
    public final void onAdImpression() {
        ((AdEventListener) this.listener).onImpression();
    }
}

/*
 * Forwards Google Mobile Ads full-screen content events to the callbacks behind an AdHandle. Every
 * event casts the stored handle to AdCallbacks, so the handle passed in must be of that type.
 */
package app.ads4;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.gam.dynamic.AdCallbacks;
import ads.gam.dynamic.AdHandle;

import app.ads.callback.AdCallbackHolder;

import common.AdError2;

public final class FullScreenAdListener
        extends FullScreenContentCallback
{


    public final AdHandle handler;

    public FullScreenAdListener(AdHandle handler) {
        this.handler = handler;
    }


    @Override
    public void onAdClicked() {
        ((AdCallbacks) handler).onAdClicked();
    }


    @Override
    public void onAdDismissedFullScreenContent() {
        // Dismissal is reported as finished and then closed, in that order, through the callback
        // holder.
        AdCallbacks callbacks = (AdCallbacks) handler;
        ((AdCallbackHolder) callbacks.callback).onAdFinished();
        ((AdCallbackHolder) callbacks.callback).onAdClosed();
    }


    /**
     * Wraps the SDK's code and message in an AdError2 tagged SHOW_FAILED.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        ((AdCallbacks) handler).onAdError(new AdError2(AdError2.SHOW_FAILED,
                error.getCode(),
                error.getMessage()));
    }


    @Override
    public void onAdImpression() {
        ((AdCallbacks) handler).onImpression();
    }
}

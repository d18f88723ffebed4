/*
 * Ad show callback that runs when the interstitial completes. It casts the wrapped object's b
 * field to CastImageActivity, then releases and finishes it; any other type throws
 * ClassCastException.
 */
package app.mediaui;

import app.ads5.InterstitialAdManager;

import com.welvelix.thvideoplayer.ui.activity.CastImageActivity;

public final class CastImageCallback implements InterstitialAdManager.ShowCallback {

    public final com.applovin.impl.sdk.nativeAd.e_2 activity;

    public CastImageCallback(com.applovin.impl.sdk.nativeAd.e_2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        ((CastImageActivity) activity.b).releaseAndFinish();
    }

}

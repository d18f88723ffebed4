/*
 * Ad show callback that runs when the interstitial completes. It casts the listener's target to
 * CastWebVideoActivity and finishes it; a target of any other type throws ClassCastException.
 */
package app.mediaui;

import analytics.SubtitlePauseListener;

import app.ads5.InterstitialAdManager;

import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;

public final class CastWebVideoCallback implements InterstitialAdManager.ShowCallback {

    public final SubtitlePauseListener activity;

    public CastWebVideoCallback(SubtitlePauseListener activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        ((CastWebVideoActivity) activity.target).finish();
    }
}

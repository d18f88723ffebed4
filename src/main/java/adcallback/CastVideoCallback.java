package adcallback;

import android.app.Activity;

import analytics.SubtitlePauseListener;
import app.ads5.InterstitialAdManager;

/** Runs when the web cast screen's exit interstitial is over: the screen finishes. */
public final class CastVideoCallback implements InterstitialAdManager.ShowCallback {
    public final SubtitlePauseListener holder;

    public CastVideoCallback(SubtitlePauseListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onComplete() {
        ((Activity) holder.target).finish();
    }
}

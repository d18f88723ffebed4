/*
 * Runs after the landing interstitial has shown. Unless the landing activity is already finishing,
 * it starts the main activity, reaching it through the countdown timer's activity reference.
 */
package app.listeners;

import com.drasavik.main.ui.activity.LandingActivity;

import app.ads5.InterstitialAdManager;
import common.Logger2;

public final class LandingAdCallback implements InterstitialAdManager.ShowCallback {
    public final LandingCountDownTimer timer;

    public LandingAdCallback(LandingCountDownTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void onComplete() {
        LandingCountDownTimer t = this.timer;
        LandingActivity a = t.activity;

        // Skip navigation when the activity is already closing.
        if (a.isFinishing()) {
            return;
        }

        a = t.activity;

        Logger2 l = LandingActivity.LOGGER;
        a.startMainActivity();
    }
}

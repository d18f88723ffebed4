/*
 * Ten-second countdown on the landing screen that ticks every 200 ms. Each tick checks whether an
 * interstitial is ready; if it is, the tick cancels the activity's timer and then either finishes
 * the activity or posts a task through AppContextHolder. When the ten seconds run out, onFinish
 * posts a different task the same way.
 */
package app.listeners;

import android.os.CountDownTimer;

import com.ironsource.lj_2;
import com.drasavik.main.ui.activity.LandingActivity;

import app.ads3.AdsManager;
import common.AppContextHolder;
import common.Logger2;

public final class LandingCountDownTimer extends CountDownTimer {
    public final LandingActivity activity;

    public LandingCountDownTimer(LandingActivity activity) {
        // 10000 ms in total at a 200 ms interval gives about 50 readiness checks before onFinish.
        super(10000L, 200L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        AppContextHolder.execute(new com.unity3d.services.ads.a_2(this, 2));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        LandingActivity a = this.activity;

        if (a.isFinishing()) return;

        Logger2 logger = LandingActivity.LOGGER;
        logger.debug("onTick");

        AdsManager adsManager = AdsManager.getInstance();
        if (!adsManager.isInterstitialReady()) return;

        // Cancelled before acting, so later ticks and onFinish of that timer do not act as well.
        CountDownTimer t = this.activity.countDownTimer;
        if (t != null) {
            t.cancel();
        }

        logger.debug("InterstitialAdReady, show ad");

        if (a.isFinishing()) return;

        // With shouldFinish set, the landing screen closes instead of continuing.
        if (a.shouldFinish) {
            a.finish();
        } else {
            AppContextHolder.execute(new lj_2(this, 4));
        }
    }
}

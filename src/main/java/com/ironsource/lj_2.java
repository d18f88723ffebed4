package com.ironsource;

import app.ads5.InterstitialAdManager;
import app.listeners.LandingAdCallback;
import app.listeners.LandingCountDownTimer;

/**
 * R8 merged lambda: target and case number, the switch in run(). Cases of other callers are added
 * here by their parts.
 */
public final class lj_2 implements Runnable {
    public final Object target;
    public final int kind;

    public lj_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                // LandingCountDownTimer.onTick: the interstitial is ready; show it, and go on to
                // the main screen when it is done.
                LandingCountDownTimer timer = (LandingCountDownTimer) target;
                InterstitialAdManager.getInstance().showAdByConfiguredType(timer.activity, "I_EnterMainPage",
                        new LandingAdCallback(timer));
                return;
            }
            default:
                throw new IllegalArgumentException("lj_2 case " + kind);
        }
    }
}

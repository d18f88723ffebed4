package com.unity3d.services.ads;

import app.listeners.LandingCountDownTimer;

/**
 * R8 merged lambda: target and case number, the switch in run(). Cases of other callers are added
 * here by their parts.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                // LandingCountDownTimer.onFinish: no interstitial became ready in time.
                LandingCountDownTimer timer = (LandingCountDownTimer) target;
                if (!timer.activity.isFinishing()) {
                    timer.activity.startMainActivity();
                }
                return;
            }
            default:
                throw new IllegalArgumentException("a_2 case " + kind);
        }
    }
}

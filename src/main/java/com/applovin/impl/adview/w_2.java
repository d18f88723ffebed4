package com.applovin.impl.adview;

import com.drasavik.main.ui.activity.LandingActivity;

import app.browser.WebBrowserFragment;
import app.browser.WebBrowserFragment2;
import app.listeners.LandingCountDownTimer;

/**
 * R8 merged lambda: target and case number, the switch in run(). Cases of other callers are added
 * here by their parts.
 */
public final class w_2 implements Runnable {
    public final Object target;
    public final int kind;

    public w_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                // LandingActivity: wait (up to 10 s) for the I_EnterMainPage interstitial, then
                // go on to the main screen.
                LandingActivity activity = (LandingActivity) target;
                if (activity.countDownTimer != null) {
                    activity.countDownTimer.cancel();
                }
                activity.countDownTimer = new LandingCountDownTimer(activity);
                activity.countDownTimer.start();
                return;
            }
            case 6: {
                // WebBrowserFragment2: the address screen was left with no address and the page
                // has no earlier one, so the browser goes back to its main tab.
                WebBrowserFragment2 fragment = (WebBrowserFragment2) target;
                if (fragment.getParentFragment() instanceof WebBrowserFragment browser) {
                    browser.selectMainTab();
                }
                return;
            }
            default:
                throw new IllegalArgumentException("w_2 case " + kind);
        }
    }
}

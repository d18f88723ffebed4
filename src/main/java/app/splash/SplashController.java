package app.splash;

import android.app.Activity;

/**
 * The landing screen's splash: start() titles the window with the app name while the landing
 * screen waits; release() drops the activity.
 */
public final class SplashController {
    public Activity activity;
    public final int titleRes;

    public SplashController(Activity activity, int titleRes) {
        this.activity = activity;
        this.titleRes = titleRes;
    }

    public void start() {
        if (activity != null) {
            activity.setTitle(titleRes);
        }
    }

    public void release() {
        activity = null;
    }
}

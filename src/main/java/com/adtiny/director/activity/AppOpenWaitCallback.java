package com.adtiny.director.activity;

/** The landing screen whose wait for an app-open ad is timed (its timeout is MultiRunnable case 3). */
public final class AppOpenWaitCallback {
    public final BaseAppOpenLandingActivity activity;

    public AppOpenWaitCallback(BaseAppOpenLandingActivity activity) {
        this.activity = activity;
    }
}

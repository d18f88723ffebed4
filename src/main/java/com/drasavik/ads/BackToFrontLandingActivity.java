/*
 * Configures a base app-open landing activity: it allows an app-open ad only once a launch has
 * been counted, tags that ad with a fixed scene name, and shows the landing layout.
 */
package com.drasavik.ads;

import android.os.Bundle;

import com.adtiny.director.activity.BaseAppOpenLandingActivity;

import app.mvp.PresenterLifecycle;
import app.settings2.AppPrefs;

import pdownloader.social.media.saver.video.downloader.R;

public class BackToFrontLandingActivity extends BaseAppOpenLandingActivity<PresenterLifecycle> {

    @Override
    public final boolean shouldShowAppOpenAd() {
        // A stored launch count of 0 suppresses the ad; any positive count allows it.
        return AppPrefs.getLaunchTimes(this) > 0;
    }

    @Override
    public final String getAppOpenAdScene() {
        return "O_AppBackToFront";
    }

    @Override
    public final int getLandingType() {
        return 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
    }
}

package com.adtiny.director.activity;

import app.mvp.PresenterLifecycle;
import com.welvelix.common.ui.activity.ThemedBaseActivity;
import common.Logger2;

/**
 * Developer screen of the ad layer (opened from the developer screen only).
 */
public class AdsDebugActivity extends ThemedBaseActivity<PresenterLifecycle> {
    public static final Logger2 LOG = new Logger2("AdsDebugActivity");
    /** The logger the rewarded providers write their close events to. */
    public static final Logger2 z = LOG;

    /**
     * Hears the end of a rewarded show started from this screen.
     */
    public interface d {
        default void onRewarded() {
        }
    }
}

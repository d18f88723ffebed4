package com.adtiny.director.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.ads3.AdsManager;
import app.ads4.AdType;
import app.mvp.PresenterLifecycle;
import com.welvelix.common.ui.activity.ThemedBaseActivity;
import common.Logger2;

/**
 * Landing screen that may show an app-open ad before going on. When the screen says an app-open
 * ad should be shown and the ad layer allows the scene, it waits up to getLoadTimeoutSeconds() for
 * the app-open ad, shows it and goes on (nextAction) when it closes; with no ad by then, or when
 * no ad is to be shown, it goes on at once.
 */
public abstract class BaseAppOpenLandingActivity<P extends PresenterLifecycle> extends ThemedBaseActivity<P> {
    public static final Logger2 LOG = new Logger2("BaseAppOpenLandingActivity");
    private static final long POLL_INTERVAL_MS = 100;

    public enum AppOpenAdState {
        None, Waiting, AdShown, NoAd, ReadyToShowBenchAdsButViewPaused
    }

    /**
     * Shared by all landing screens of the process.
     */
    public static volatile AppOpenAdState appOpenAdState = AppOpenAdState.None;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long waitStartTime;
    private boolean nextActionDone;

    public abstract String getAppOpenAdScene();

    /**
     * Seconds to wait for the app-open ad to load.
     */
    public int getLoadTimeoutSeconds() {
        return 15;
    }

    /**
     * What follows the landing screen; by default the screen closes and the one below shows.
     */
    public void nextAction() {
        finish();
    }

    /**
     * Kind of landing screen; 0 is the plain one.
     */
    public int getLandingType() {
        return 0;
    }

    public abstract boolean shouldShowAppOpenAd();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher's first screen: the ad layer keeps it as the activity its loads are made with.
        AdsManager.getInstance().setHeldActivity(this);
        // Started after onCreate returns, so the subclass has read its intent before nextAction.
        this.handler.post(this::startAppOpenFlow);
    }

    @Override
    public void onDestroy() {
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void startAppOpenFlow() {
        if (isFinishing()) {
            return;
        }
        String scene = getAppOpenAdScene();
        AdsManager adsManager = AdsManager.getInstance();
        if (!shouldShowAppOpenAd() || !adsManager.canShowAd(AdType.AppOpen, scene) || adsManager.rewardedPresenter == null) {
            LOG.debug("Should not show app open ad, scene: " + scene);
            appOpenAdState = AppOpenAdState.NoAd;
            goNext();
            return;
        }
        appOpenAdState = AppOpenAdState.Waiting;
        this.waitStartTime = SystemClock.elapsedRealtime();
        waitForAd();
    }

    private void waitForAd() {
        if (isFinishing()) {
            return;
        }
        AdsManager.RewardedAdPresenter presenter = AdsManager.getInstance().rewardedPresenter;
        if (presenter.isReady()) {
            showAppOpenAd(presenter);
            return;
        }
        if (SystemClock.elapsedRealtime() - this.waitStartTime >= getLoadTimeoutSeconds() * 1000L) {
            LOG.debug("wait timeout, no app open ad");
            appOpenAdState = AppOpenAdState.NoAd;
            AdsManager.notifyAdShown(AdType.AppOpen, getAppOpenAdScene(), "not_ready");
            goNext();
            return;
        }
        this.handler.postDelayed(this::waitForAd, POLL_INTERVAL_MS);
    }

    private void showAppOpenAd(AdsManager.RewardedAdPresenter presenter) {
        presenter.showAd(this, getAppOpenAdScene(), new a_2.a() {
            @Override
            public void onAdShowed() {
                LOG.debug("App open ad showed");
                appOpenAdState = AppOpenAdState.AdShown;
            }

            @Override
            public void onAdClosed() {
                goNext();
            }

            @Override
            public void onAdFailedToShow() {
                appOpenAdState = AppOpenAdState.NoAd;
                AdsManager.notifyAdShown(AdType.AppOpen, getAppOpenAdScene(), "failed_to_show");
                goNext();
            }
        });
    }

    /** The app-open ad could not be shown: it counts as missing and the screen goes on. */
    public void onAdShowFailed() {
        appOpenAdState = AppOpenAdState.NoAd;
        goNext();
    }

    /** The app-open ad was closed: the screen goes on. */
    public void onAdDismissed() {
        goNext();
    }

    /** No app-open ad came in time: the ad counts as missing and the screen goes on. */
    public void handleAdNotReady() {
        appOpenAdState = AppOpenAdState.NoAd;
        goNext();
    }

    private void goNext() {
        if (this.nextActionDone) {
            return;
        }
        this.nextActionDone = true;
        nextAction();
    }
}

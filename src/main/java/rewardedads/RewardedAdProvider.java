/*
 * Loads and shows AppLovin MAX rewarded ads for the fixed scene "R_Test", keeping at most one ad
 * instance in rewardedAd. Loads go through doLoadAd, which checks in turn the ad unit id,
 * readiness, an in-flight load window, foreground state, load permission and a held activity. Only
 * then does it create the ad with a load listener and start a performance trace. showAd installs a
 * per-showing RewardedAdListener whose close and failure handlers clear the ad and call doLoadAd
 * again. A loaded ad counts as ready only if AdsUtils.isWithinHours(4, loadStartTime) also passes.
 */
package rewardedads;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.adtiny.director.activity.AdsDebugActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.firebase.perf.metrics.Trace;
import com.welvelix.common.ui.activity.ThemedBaseActivity;

import app.ads3.AdRetryHelper;
import app.ads3.AdsConfig;
import app.ads3.AdsManager;
import app.ads3.AdsUtils;
import app.ads3.AppStateController;
import app.ads3.CurrentActivityHolder;
import app.ads4.AdType;
import app.ads5.AdPermissionChecker;
import app.ads5.AdSettings;
import app.analytics.AdRevenueHandler;
import common.Logger2;
import com.google.firebase.perf.FirebasePerformance;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardedAdProvider  implements AdsManager.DebugAdPresenter {
    public static final Logger2 LOG = new Logger2("MaxRewardedAdProvider");
    public final AdsManager adConfigProvider = AdsManager.getInstance();
    /**
     * Null until the first load starts, and null again after the ad is closed or fails to display.
     */
    public MaxRewardedAd rewardedAd;
    public final AdRetryHelper retryPolicy = new AdRetryHelper();
    public Trace loadTrace;
    /**
     * elapsedRealtime when the current load began, or 0 or less when none is pending. A load
     * started under 60000 ms ago is treated as still running.
     */
    public long loadingStartTime;
    public long loadStartTime;
    @Override
    public final boolean isReady() {
        if (rewardedAd != null && rewardedAd.isReady()) {
            return AdsUtils.isWithinHours(4, this.loadStartTime);
        }
        return false;
    }
    @Override
    public final void pauseLoadAd() {
    	LOG.debug("==> pauseLoadAd");
        // Only the retry state is reset; a load already started is not cancelled here.
        this.retryPolicy.reset();
    }

    @Override
    public final void showAd(Activity activity, AdsDebugActivity.d debugCallback) {
        AdSettings adLoadChecker = this.adConfigProvider.adLoadChecker;
        // Permission is checked before readiness, so a disallowed show logs a skip even when an ad
        // is ready.
        boolean canShowAd = AdPermissionChecker.shouldShowAd(adLoadChecker.context,AdType.Rewarded,"R_Test");
        if (canShowAd) {
            if (isReady()) {
                // A fresh flag per showing keeps a reward from an earlier showing from reaching
                // this showing's close event.
                final AtomicBoolean rewarded = new AtomicBoolean(false);
                String uuid = UUID.randomUUID().toString();
                // Replacing the listener on every show binds the close, click and display events
                // to this showing's id and reward flag.
                this.rewardedAd.setListener(new RewardedAdListener(this, debugCallback, uuid, rewarded));
                this.rewardedAd.setLocalExtraParameter("scene", "R_Test");
                this.rewardedAd.setLocalExtraParameter("impression_id", uuid);
                this.rewardedAd.setRevenueListener(new AdRevenueHandler(activity, uuid));
                this.rewardedAd.showAd();
                return;
            }
            LOG.error("Rewarded Ad is not ready, fail to to show", null);
        } else {
            LOG.debug("Skip showAd, should not show");
        }
    }
    @Override
    public final void resumeLoadAd() {
        LOG.debug("==> resumeLoadAd");
        if (!isReady()) {
            // Example: with a load started 30000 ms ago, no new load starts; once 60000 ms have
            // passed, that load is treated as stale and loadAd starts over.
            if ((this.loadingStartTime <= 0 || SystemClock.elapsedRealtime() - this.loadingStartTime >= 60000L) ) {
                loadAd();
                return;
            }
        }
        LOG.debug("Is ready or loading, no need to load ad");
    }

    public final void doLoadAd(boolean z) {
        StringBuilder sb = new StringBuilder("==> doLoadAd, retriedTimes: ");
        com.applovin.impl.adview.c0_2.b(sb, this.retryPolicy.retryCount, LOG);
        AdsConfig adsConfig = this.adConfigProvider.config;
        // With no config loaded yet, the call returns without loading or logging.
        if (adsConfig != null) {
            String str = adsConfig.rewardedAdUnitId;
            if (TextUtils.isEmpty(str)) {
                LOG.debug("RewardedAdUnitId is empty, do not load");
                return;
            }
            // Passing z as true skips the readiness check, so a reload can start even while the
            // current ad reports ready.
            if (z || !isReady()) {
                long j = this.loadingStartTime;
                if (j <= 0 || SystemClock.elapsedRealtime() - j >= 60000L) {
                    // Loading in the background needs backgroundLoading in the config; otherwise
                    // the app must be in the foreground.
                    if (adsConfig.backgroundLoading || AppStateController.isAppInForeground()) {
                        if (!this.adConfigProvider.adLoadChecker.canLoadAds()) {
                            LOG.debug("Skip loading, should not load");
                            return;
                        }
                        ThemedBaseActivity themedBaseActivity = CurrentActivityHolder.getInstance().activity;
                        if (themedBaseActivity == null) {
                            LOG.debug("HeldActivity is empty, do not load");
                            return;
                        }
                        // Recorded before loadAd so a second call within 60 s sees this load as in
                        // progress.
                        this.loadingStartTime = SystemClock.elapsedRealtime();
                        this.rewardedAd = MaxRewardedAd.getInstance(str, themedBaseActivity);
                        this.rewardedAd.setListener(new RewardedLoadListener(this));
                        this.rewardedAd.loadAd();
                        
                        FirebasePerformance.getInstance();
                        this.loadTrace = FirebasePerformance.getInstance().newTrace("MaxRewardedAdLoad");
                        this.loadTrace.start();

                    } else {
                        LOG.debug("Skip loading, not foreground");
                    }
                } else {
                    LOG.debug("Skip loading, already loading");
                }
            } else {
                LOG.debug("Skip loading, already loaded");
            }
        }
    }

    @Override
    public final void loadAd() {
        // Reset first so a load requested from outside begins without earlier retry history.
        this.retryPolicy.reset();
        doLoadAd(false);
    }
    /**
     * Base for display-event listeners: the load callbacks are final no-ops, so subclasses such as
     * RewardedAdListener never react to load results.
     */
    public abstract static class LoadOnlyRewardedListener implements MaxRewardedAdListener {


        @Override
        public final void onAdLoadFailed(String s, MaxError maxError) {
        }

        @Override
        public final void onAdLoaded(MaxAd maxAd) {
        }
    }
/**
 * The mirror of LoadOnlyRewardedListener: display, click and reward callbacks are final no-ops,
 * leaving only the load callbacks to subclasses.
 */
public abstract  static class DisplayOnlyRewardedListener implements MaxRewardedAdListener {



	@Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public final void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
    }
}

}

/*
 * Loads, caches and shows one AdMob rewarded ad at a time for the AdsManager debug presenter slot.
 * doLoadAd runs a chain of guards, stamps loadingStartTime and issues RewardedAd.load. The load
 * callback either stores the ad and clears the stamp, or clears both and asks AdRetryHelper for a
 * forced retry. showAd wires paid-event, full-screen and reward listeners to the cached ad, and
 * AdmobRewardedCallback clears it and reloads after it closes.
 */
package admob;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.adtiny.director.activity.AdsDebugActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.perf.metrics.Trace;
import com.welvelix.common.ui.activity.ThemedBaseActivity;

import app.ads3.AdRetryHelper;
import app.ads3.AdsConfig;
import app.ads3.AdsManager;
import app.ads3.AdsUtils;
import app.ads3.AppStateController;
import app.ads3.CurrentActivityHolder;
import app.ads3.ListenerHub;
import app.ads5.AdPermissionChecker;
import app.ads4.AdType;
import common.Logger2;
import com.google.firebase.perf.FirebasePerformance;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdmobRewardedAdProvider implements AdsManager.DebugAdPresenter {

    public static final Logger2 LOG = new Logger2("AdmobRewardedAdProvider");

    public final Context context;
    public final AdsManager adsSettings;
    public final AdRetryHelper retryScheduler;
    /**
     * Null before the first load, after a load failure, and after AdmobRewardedCallback consumes
     * it.
     */
    public RewardedAd rewardedAd;
    /**
     * elapsedRealtime at the last successful load, used by the freshness check in isReady.
     */
    public long loadedTime;
    /**
     * elapsedRealtime when the current load started, or 0 when none is in flight. A stamp older
     * than 60000 ms counts as stale, so a load whose callback never arrives cannot block loading
     * forever.
     */
    public long loadingStartTime;
    /**
     * Trace for the latest issued load; it is replaced on each load and stopped in onAdLoaded.
     */
    public Trace loadTrace;

    public AdmobRewardedAdProvider(Context context) {
        this.context = context.getApplicationContext();
        this.adsSettings = AdsManager.getInstance();
        this.retryScheduler = new AdRetryHelper();
    }

    @Override
    public boolean isReady() {
        // Ready only when an ad is cached and AdsUtils.isWithinHours(4, loadedTime) holds; an ad
        // outside that check stays cached but is not shown.
        return rewardedAd != null && AdsUtils.isWithinHours(4, loadedTime);
    }

    @Override
    public void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");
        // Only the retry helper is reset; a load already in flight is left to finish and store its
        // ad.
        retryScheduler.reset();
    }

    @Override
    public void showAd(Activity activity, AdsDebugActivity.d callback) {
        // The checker gate runs before readiness is tested. On either early return, callback is
        // not used.
        if (!AdPermissionChecker.shouldShowAd(adsSettings.adLoadChecker.context, AdType.Rewarded, "R_Test")) {
            LOG.debug("Skip showAd, should not show");
            return;
        }
        if (!this.isReady()) {
            LOG.error("Rewarded Ad is not ready, fail to to show", null);
            return;
        }
        // Captured locally so the listeners and the show call all act on the same ad, even if the
        // field is replaced meanwhile.
        final RewardedAd rewardedAd = this.rewardedAd;
        // One random id per show ties together this impression's paid, showing, clicked and closed
        // events.
        final String requestId = UUID.randomUUID().toString();
        rewardedAd.setOnPaidEventListener(new RewardedPaidEventListener(this, rewardedAd, requestId));
        // Passed to both the reward listener and the full-screen callback, which reads it on
        // dismissal.
        final AtomicBoolean rewardGranted = new AtomicBoolean(false);
        rewardedAd.setFullScreenContentCallback(new AdmobRewardedCallback(this, rewardGranted, callback, requestId, rewardedAd));
        rewardedAd.show(activity, new UserEarnedRewardListener(rewardGranted));
    }

    @Override
    public void resumeLoadAd() {
        LOG.debug("==> resumeLoadAd");

        // Example: a load started at 10000 ms still counts as in flight at 50000 ms (40000 <
        // 60000), but at 75000 ms it is stale and a new load is allowed.
        if (this.isReady() || (this.loadingStartTime > 0L && SystemClock.elapsedRealtime() - this.loadingStartTime < 60000L)) {
            LOG.debug("Is ready or loading, no need to load ad");
            return;
        }

        this.loadAd();
    }

    @Override
    public void loadAd() {
        // Public entry point: it resets retry state before an unforced load. Retries call doLoadAd
        // directly, so the helper's state carries over between attempts.
        this.retryScheduler.reset();
        this.doLoadAd(false);
    }

    /**
     * force skips only the already-loaded check; the in-flight, foreground, load-checker and
     * activity guards still apply. Retries and a failed show pass true.
     */
    public void doLoadAd(boolean force) {
        LOG.debug("==> doLoadAd, retriedTimes: " + this.retryScheduler.retryCount);

        AdsConfig adsConfig = this.adsSettings.config;
        if (adsConfig == null) {
            return;
        }

        String rewardedAdUnitId = adsConfig.rewardedAdUnitId;
        if (TextUtils.isEmpty(rewardedAdUnitId)) {
            LOG.debug("RewardedAdUnitId is empty, do not load");
            return;
        }

        if (!force) {
            if (this.isReady()) {
                LOG.debug("Skip loading, already loaded");
                return;
            }
        }

        if (this.loadingStartTime > 0L && SystemClock.elapsedRealtime() - this.loadingStartTime < 60000L) {
            LOG.debug("Skip loading, already loading");
            return;
        }

        // A load starts while the app is not in the foreground only if config enables background
        // loading.
        if (!adsConfig.backgroundLoading && !AppStateController.isAppInForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }

        if (!this.adsSettings.adLoadChecker.canLoadAds()) {
            LOG.debug("Skip loading, should not load");
            return;
        }

        // The currently held activity is the context for RewardedAd.load, so nothing loads while
        // no activity is held.
        ThemedBaseActivity activity = CurrentActivityHolder.getInstance().activity;
        if (activity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }

        // Stamped before the asynchronous request so overlapping calls hit the in-flight guard.
        this.loadingStartTime = SystemClock.elapsedRealtime();
        AdRequest.Builder builder = new AdRequest.Builder();
        AdmobUtils.applyContentUrls(builder);
        AdRequest adRequest = builder.build();

        RewardedAd.load(activity, rewardedAdUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                LOG.debug("==> onAdLoaded, adSourceName: " + AdmobUtils.getAdSourceName(ad.getResponseInfo()));

                // Storing the ad and clearing loadingStartTime together makes isReady true and
                // frees the in-flight guard for the next load.
                AdmobRewardedAdProvider.this.rewardedAd = ad;
                AdmobRewardedAdProvider.this.retryScheduler.reset();
                AdmobRewardedAdProvider.this.loadedTime = SystemClock.elapsedRealtime();
                AdmobRewardedAdProvider.this.loadingStartTime = 0L;

                for (app.ads3.AdsEventListener adsEventListener : ListenerHub.instance.listeners) {
                    adsEventListener.onAdLoaded();
                }
                // loadTrace is created only after load is issued, so it can still be null here on
                // the first load.
                if (AdmobRewardedAdProvider.this.loadTrace != null) {
                    AdmobRewardedAdProvider.this.loadTrace.stop();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                LOG.error("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);

                // Clearing both fields keeps isReady false and stops the in-flight guard from
                // rejecting the retry.
                AdmobRewardedAdProvider.this.rewardedAd = null;
                AdmobRewardedAdProvider.this.loadingStartTime = 0L;
                AdmobRewardedAdProvider.this.retryScheduler.scheduleRetry(new AdRetryHelper.RetryCallback() {
                    @Override
                    public void onRetry() {
                        AdmobRewardedAdProvider.this.doLoadAd(true);
                    }
                });
            }
        });

        FirebasePerformance.getInstance();
        // A new trace is created for every issued load and started just after the request is sent.
        loadTrace = FirebasePerformance.getInstance().newTrace("AdmobRewardedAdLoad");
        loadTrace.start();
    }


    /** The retry step of a failed load: it loads again (not forced). */
    public static final class RetryAction {
        public final AdmobRewardedAdProvider provider;

        public RetryAction(AdmobRewardedAdProvider provider) {
            this.provider = provider;
        }
    }
}

/*
 * Keeps one AdMob rewarded interstitial ad cached for the app-open presenter slot and reloads it
 * on demand. doLoadAd checks config, ad unit id, readiness, an in-flight window, foreground state,
 * the load checker and the held activity. It then stamps loadingStartTime and calls
 * RewardedInterstitialAd.load with AdmobRewardedInterstitialCallback, which updates the ad,
 * loadedTime and loadingStartTime and schedules retries.
 */
package admob;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.welvelix.common.ui.activity.ThemedBaseActivity;

import app.ads3.AdRetryHelper;
import app.ads3.AdsConfig;
import app.ads3.AdsManager;
import app.ads3.AdsUtils;
import app.ads3.AppStateController;
import app.ads3.CurrentActivityHolder;
import common.Logger2;

public final class AdmobRewardedInterstitialProvider implements AdsManager.AppOpenAdPresenter {

    public static final Logger2 LOG = new Logger2("AdmobRewardedInterstitialAdProvider");

    public final Context context;
    public final AdsManager adsSettings;
    public final AdRetryHelper retryScheduler;
    public RewardedInterstitialAd rewardedInterstitialAd;
    public long loadingStartTime;
    public long loadedTime;

    public AdmobRewardedInterstitialProvider(Context context) {
        this.context = context.getApplicationContext();
        this.adsSettings = AdsManager.getInstance();
        this.retryScheduler = new AdRetryHelper();
    }

    @Override
    public boolean isReady() {
        // A cached ad counts only while AdsUtils.isWithinHours(4, loadedTime) holds.
        return rewardedInterstitialAd != null && AdsUtils.isWithinHours(4, loadedTime);
    }

    @Override
    public void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");
        retryScheduler.reset();
    }

    @Override
    public void resumeLoadAd() {
        LOG.debug("==> resumeLoadAd");

        // An older start stamp is treated as a lost load. For example, a load started at 5000 ms
        // is stale at 70000 ms (65000 elapsed), so a load runs.
        if (this.isReady() || (this.loadingStartTime > 0 && SystemClock.elapsedRealtime() - this.loadingStartTime < 60000L)) {
            LOG.debug("Is ready or loading, no need to load ad");
            return;
        }

        this.loadAd();
    }

    @Override
    public void loadAd() {
        // Resets retry state so each explicit request starts a fresh sequence; RetryLoadCallback
        // calls doLoadAd directly and keeps it.
        this.retryScheduler.reset();
        this.doLoadAd();
    }

    /**
     * There is no force flag here, so a retry also stops early if an ad is already ready.
     */
    public void doLoadAd() {
        LOG.debug("==> doLoadAd, retriedTimes: " + this.retryScheduler.retryCount);

        AdsConfig adsConfig = this.adsSettings.config;
        if (adsConfig == null) {
            return;
        }

        String rewardedInterstitialAdUnitId = adsConfig.rewardedInterstitialAdUnitId;
        if (TextUtils.isEmpty(rewardedInterstitialAdUnitId)) {
            LOG.debug("RewardedInterstitialAdUnitId is empty, do not load");
            return;
        }

        if (this.isReady()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }

        if (this.loadingStartTime > 0L && SystemClock.elapsedRealtime() - this.loadingStartTime < 60000L) {
            LOG.debug("Skip loading, already loading");
            return;
        }

        if (!adsConfig.backgroundLoading && !AppStateController.isAppInForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }

        if (!this.adsSettings.adLoadChecker.canLoadAds()) {
            LOG.debug("Skip loading, should not load");
            return;
        }

        ThemedBaseActivity activity = CurrentActivityHolder.getInstance().activity;
        if (activity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }

        // Set before the asynchronous call so overlapping callers hit the in-flight guard.
        this.loadingStartTime = SystemClock.elapsedRealtime();
        AdRequest.Builder builder = new AdRequest.Builder();
        // Attaches the content URLs reported by AdContentUrlReporter to the request.
        AdmobUtils.applyContentUrls(builder);
        AdRequest adRequest = builder.build();

        RewardedInterstitialAd.load(activity, rewardedInterstitialAdUnitId, adRequest, new AdmobRewardedInterstitialCallback(this));
    }

}

/*
 * Manages one AdMob app-open ad. doLoadAd starts a load only when config, ad unit id and the load
 * checker allow it and no ad is held or in flight. The load callback stores the ad and notifies
 * the ListenerHub listeners, and a failed load is retried through AdRetryHelper. showAd checks the
 * scene's permission and readiness, then shows the held ad once; dismissal or a show failure drops
 * it and starts the next load. loadTime and loadStartTime are elapsedRealtime stamps that isReady
 * and isLoading read.
 */
package admob;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.adtiny.director.activity.a_2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import adevents.AdEventInfo;
import app.ads3.AdRetryHelper;
import app.ads3.AdsConfig;
import app.ads3.AdsEventListener;
import app.ads3.AdsManager;
import app.ads3.AdsUtils;
import app.ads3.ListenerHub;
import app.ads4.AdType;
import app.ads5.AdPermissionChecker;
import common.Logger2;

import java.util.UUID;

/**
 * AdMob app-open ads: holds at most one loaded ad, reloads with AdRetryHelper's backoff after a
 * failed load, and shows it for a scene. Like the other AdMob providers, a load in flight for
 * under a minute is not started again and a held ad counts as ready for 4 hours.
 */
public final class BannerAdHolder implements AdsManager.RewardedAdPresenter {
    public static final Logger2 LOG = new Logger2("AdmobAppOpenAdProvider");
    public final Context context;
    public final AdsManager adManager;
    public final AdRetryHelper retryHelper = new AdRetryHelper();
    public AppOpenAd appOpenAd;
    /**
     * Set when an ad arrives; isReady measures the 4-hour window from it.
     */
    public long loadTime;
    /**
     * Set when a request starts and cleared to 0 by either load callback; a stamp more than 60
     * seconds old no longer blocks a new load.
     */
    public long loadStartTime;

    public BannerAdHolder(Context context) {
        // Keeping the application context avoids holding on to whatever context the caller passed
        // in.
        this.context = context.getApplicationContext();
        this.adManager = AdsManager.getInstance();
    }

    @Override
    public boolean isReady() {
        return this.appOpenAd != null && AdsUtils.isWithinHours(4, this.loadTime);
    }

    @Override
    public void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");
        // Only the retry state is reset here; this method does not cancel a request already sent.
        this.retryHelper.reset();
    }

    @Override
    public void resumeLoadAd() {
        LOG.debug("==> resumeLoadAd");
        if (isReady() || isLoading()) {
            LOG.debug("Is ready or loading, no need to load ad");
            return;
        }
        loadAd();
    }

    @Override
    public void loadAd() {
        // Resetting first makes a caller-started load begin a new retry sequence instead of
        // continuing an earlier one's count.
        this.retryHelper.reset();
        doLoadAd();
    }

    private boolean isLoading() {
        // Example: a load stamped at 10,000 ms still counts as loading at 69,999 ms but not at
        // 70,000 ms. So a load whose callback never comes stops blocking after one minute.
        return this.loadStartTime > 0 && SystemClock.elapsedRealtime() - this.loadStartTime < 60000;
    }

    public void doLoadAd() {
        LOG.debug("==> doLoadAd, retriedTimes: " + this.retryHelper.retryCount);
        AdsConfig adsConfig = this.adManager.config;
        // Without config, nothing is requested and no retry is scheduled.
        if (adsConfig == null) {
            return;
        }
        String adUnitId = adsConfig.getAdUnitId(AdType.AppOpen);
        if (TextUtils.isEmpty(adUnitId)) {
            LOG.debug("AppOpenAdUnitId is empty, do not load");
            return;
        }
        // A retry that fires while an ad is held or a request is running ends here without sending
        // a second request.
        if (isReady() || isLoading()) {
            LOG.debug("Skip loading, already loaded or loading");
            return;
        }
        if (!this.adManager.adLoadChecker.canLoadAds()) {
            LOG.debug("Skip loading, should not load");
            return;
        }
        // Stamped before the request so that repeated calls are skipped until a callback clears
        // the stamp.
        this.loadStartTime = SystemClock.elapsedRealtime();
        AdRequest.Builder builder = new AdRequest.Builder();
        AdmobUtils.applyContentUrls(builder);
        AppOpenAd.load(this.context, adUnitId, builder.build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                LOG.debug("==> onAdLoaded");
                BannerAdHolder.this.appOpenAd = ad;
                BannerAdHolder.this.loadTime = SystemClock.elapsedRealtime();
                // Clearing the stamp and the retry state lets the next doLoadAd, after this ad is
                // used, start immediately.
                BannerAdHolder.this.loadStartTime = 0;
                BannerAdHolder.this.retryHelper.reset();
                for (AdsEventListener listener : ListenerHub.instance.listeners) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                LOG.error("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);
                // The stamp must be cleared before scheduling, or the retried doLoadAd would be
                // skipped by isLoading.
                BannerAdHolder.this.loadStartTime = 0;
                BannerAdHolder.this.retryHelper.scheduleRetry(BannerAdHolder.this::doLoadAd);
            }
        });
    }

    @Override
    public void showAd(Activity activity, String scene, a_2.a callback) {
        // Permission is checked before readiness, so a blocked scene reports a failure to the
        // callback even when an ad is held.
        if (!AdPermissionChecker.shouldShowAd(this.adManager.adLoadChecker.context, AdType.AppOpen, scene)) {
            LOG.debug("Skip showAd, should not show");
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return;
        }
        if (!isReady()) {
            LOG.error("AppOpen Ad is not ready, fail to show", null);
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return;
        }
        // The ad is captured locally so the show acts on this ad even if the field is replaced
        // later.
        final AppOpenAd ad = this.appOpenAd;
        // One random id per show ties this show's showing and closed events together.
        final String requestId = UUID.randomUUID().toString();
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (callback != null) {
                    callback.onAdShowed();
                }
                for (AdsEventListener listener : ListenerHub.instance.listeners) {
                    listener.onAdShowing(AdType.AppOpen, new AdEventInfo(scene, requestId));
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Dropping the ad makes isReady false, so the doLoadAd below can request a
                // replacement.
                BannerAdHolder.this.appOpenAd = null;
                if (callback != null) {
                    callback.onAdClosed();
                }
                for (AdsEventListener listener : ListenerHub.instance.listeners) {
                    listener.onAdClosed(AdType.AppOpen, new AdEventInfo(scene, requestId));
                }
                doLoadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A show failure notifies only the callback; no ListenerHub event is sent here,
                // unlike on showing and dismissal.
                BannerAdHolder.this.appOpenAd = null;
                if (callback != null) {
                    callback.onAdFailedToShow();
                }
                doLoadAd();
            }
        });
        // The content callback is set before show, so no full-screen event of this show is missed.
        ad.show(activity);
    }
}

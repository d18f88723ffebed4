/*
 * Keeps at most one loaded AdMob interstitial and shows it on demand, reloading after each show or
 * show failure. doLoadAd sends the request, and InterstitialLoadCallback writes interstitialAd,
 * loadTime and loadStartTime back; a loadStartTime above zero marks a request in flight, and
 * isReady reads loadTime. showAd attaches paid and full-screen callbacks that report to the caller
 * and to every ListenerHub listener under one requestId per show. loadAd resets the retry count
 * before loading, while dismissal, show failure and retries call doLoadAd directly, so the count
 * carries over.
 */
package admob;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.perf.metrics.Trace;
import com.welvelix.common.ui.activity.ThemedBaseActivity;

import adevents.AdEventInfo;
import app.ads4.AdType;
import app.ads3.AdRetryHelper;
import app.ads3.AppStateController;
import app.ads3.AdsConfig;
import app.ads3.AdsEventListener;
import app.ads3.AdsManager;
import app.ads3.AdsUtils;
import app.ads3.CurrentActivityHolder;
import app.ads3.ListenerHub;
import app.ads5.AdPermissionChecker;
import common.Logger2;
import tracing.TraceManager;
import logging.LogUtil;

import java.util.ArrayList;
import java.util.UUID;

public final class AdmobInterstitialProvider implements AdsManager.InterstitialAdPresenter {
    public static final Logger2 LOG = new Logger2("AdmobInterstitialAdProvider");
    public final Context appContext;
    public final AdsManager adManager;
    public final AdRetryHelper retryPolicy;
    public InterstitialAd interstitialAd;
    /**
     * elapsedRealtime of the last successful load, set by InterstitialLoadCallback and read by
     * isReady.
     */
    public long loadTime;
    public Trace loadTrace;
    /**
     * elapsedRealtime when the current request was sent, or 0 when none is pending; both load
     * callbacks reset it to 0.
     */
    public long loadStartTime;

    public AdmobInterstitialProvider(Context context) {
        this.appContext = context.getApplicationContext();
        this.adManager = AdsManager.getInstance();
        this.retryPolicy = new AdRetryHelper();
    }

    @Override
    public boolean isReady() {
        // Ready needs a loaded ad and AdsUtils.isWithinHours(4, loadTime) to hold, so readiness
        // also depends on how long ago loadTime was set.
        return this.interstitialAd != null && AdsUtils.isWithinHours(4, this.loadTime);
    }

    @Override
    public void showAd(Activity activity, String str, AdsManager.FullScreenAdCallback fullScreenAdCallback) {
        // The permission check comes before readiness, so a denied scene fails even when an ad is
        // loaded; the callback is optional throughout.
        if (!AdPermissionChecker.shouldShowAd(this.adManager.adLoadChecker.context, AdType.Interstitial, str)) {
            LOG.debug("Skip showAd, should not show");
            if (fullScreenAdCallback != null) {
                fullScreenAdCallback.onAdFailedToShow();
                return;
            }
            return;
        }
        boolean z = isReady();
        // Captured before showing, so the callbacks below keep using this ad even after the field
        // is cleared.
        InterstitialAd interstitialAd2 = this.interstitialAd;
        if (z) {
            // A fresh id per show ties this show's paid, showing, click and close events together.
            String requestId = UUID.randomUUID().toString();
            if (fullScreenAdCallback != null) {
                fullScreenAdCallback.onAdWillShow();
            }
            InterstitialPaidEventListener interstitialPaidEventListener = new InterstitialPaidEventListener(this, interstitialAd2, str, requestId, null);
            interstitialAd2.setOnPaidEventListener(interstitialPaidEventListener);
            interstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdShowedFullScreenContent() {
                    LogUtil.logWithValue("==> onAdShowedFullScreenContent, ad source name: ", AdmobUtils.getAdSourceName(interstitialAd2.getResponseInfo()), AdmobInterstitialProvider.LOG);
                    if (fullScreenAdCallback != null) {
                        fullScreenAdCallback.onAdShowed();
                    }
                    ArrayList listeners = ListenerHub.instance.listeners;
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        AdsEventListener adsEventListener = (AdsEventListener) listeners.get(i);
                        adsEventListener.onAdShowing(AdType.Interstitial, new AdEventInfo(str, requestId));
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    AdmobInterstitialProvider.LOG.debug("==> onAdDismissedFullScreenContent");
                    if (fullScreenAdCallback != null) {
                        fullScreenAdCallback.onAdClosed();
                    }
                    AdmobInterstitialProvider admobInterstitialProvider = AdmobInterstitialProvider.this;
                    // Clearing before doLoadAd matters: with the old ad still set, isReady could
                    // stay true and doLoadAd would skip as already loaded.
                    admobInterstitialProvider.interstitialAd = null;
                    ArrayList listeners = ListenerHub.instance.listeners;
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        AdsEventListener adsEventListener = (AdsEventListener) listeners.get(i);
                        adsEventListener.onAdClosed(AdType.Interstitial, new AdEventInfo(str, requestId));
                    }
                    admobInterstitialProvider.doLoadAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    AdmobInterstitialProvider.LOG.debug("==> onAdFailedToShowFullScreenContent, errorCode: " + adError.getCode() + ", msg: " + adError.getMessage());
                    if (fullScreenAdCallback != null) {
                        // The show failure is reported only when a callback was supplied; either
                        // way the ad is dropped and a new one requested.
                        AdPaidEventReporter.reportShowFailure(interstitialAd2.getResponseInfo());
                        fullScreenAdCallback.onAdFailedToShow();
                    }
                    AdmobInterstitialProvider admobInterstitialProvider = AdmobInterstitialProvider.this;
                    admobInterstitialProvider.interstitialAd = null;
                    admobInterstitialProvider.doLoadAd();
                }

                @Override
                public void onAdClicked() {
                    AdmobInterstitialProvider.LOG.debug("==> onAdClicked");
                    ArrayList listeners = ListenerHub.instance.listeners;
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        AdsEventListener adsEventListener = (AdsEventListener) listeners.get(i);
                        adsEventListener.onAdClicked(AdType.Interstitial, new AdEventInfo(str, requestId));
                    }
                }
            });
            interstitialAd2.show(activity);
            return;
        }
        LOG.error("Interstitial Ad is not ready, fail to to show", null);
        if (fullScreenAdCallback != null) {
            fullScreenAdCallback.onAdFailedToShow();
        }
    }

    @Override
    public void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");
        // Only resets the retry helper's count; a request already sent is not cancelled here.
        this.retryPolicy.reset();
    }

    @Override
    public void resumeLoadAd() {
        LOG.debug("==> resumeLoadAd");
        // Skips when an ad is ready or a request is under 60,000 ms old; e.g. a request sent at
        // 10,000 ms and checked at 50,000 ms counts as loading, while at 75,000 ms the 65,000 ms
        // gap lets loadAd start a new one.
        if (isReady() || (this.loadStartTime > 0 && SystemClock.elapsedRealtime() - this.loadStartTime < 60000)) {
            LOG.debug("Is ready or loading, no need to load ad");
        } else {
            loadAd();
        }
    }

    @Override
    public void loadAd() {
        // Resetting first makes an explicit load start the retry sequence from zero, unlike the
        // reload paths that call doLoadAd.
        this.retryPolicy.reset();
        doLoadAd();
    }

    public void doLoadAd() {
        LOG.debug("==> doLoadAd, retriedTimes: " + this.retryPolicy.retryCount + "");
        // Each check below returns with only a debug log, so callers get no failure signal.
        AdsConfig adsConfig = this.adManager.config;
        if (adsConfig == null) {
            return;
        }
        String adUnitId = adsConfig.interstitialAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            LOG.debug("InterstitialAdUnitId is empty, do not load");
            return;
        }
        if (isReady()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }
        if (this.loadStartTime > 0 && SystemClock.elapsedRealtime() - this.loadStartTime < 60000) {
            LOG.debug("Skip loading, already loading");
            return;
        }
        // Loading in the background is allowed only when the config enables it; otherwise the app
        // must be in the foreground.
        if (!adsConfig.backgroundLoading && !AppStateController.isAppInForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }
        if (!this.adManager.adLoadChecker.canLoadAds()) {
            LOG.debug("Skip loading, should not load");
            return;
        }
        // The request is made with the held activity, not appContext, and is skipped without one.
        ThemedBaseActivity themedBaseActivity = CurrentActivityHolder.getInstance().activity;
        if (themedBaseActivity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }
        // Marked before the request so a second doLoadAd within 60 seconds is rejected as already
        // loading.
        this.loadStartTime = SystemClock.elapsedRealtime();
        AdRequest.Builder builder = new AdRequest.Builder();
        AdmobUtils.applyContentUrls(builder);
        InterstitialAd.load(themedBaseActivity, adUnitId, builder.build(), new InterstitialLoadCallback(this));
        // The trace is stopped by InterstitialLoadCallback on success only.
        this.loadTrace = TraceManager.getInstance().createTrace("AdmobInterstitialAdLoad");
        this.loadTrace.start();
    }
}

/*
 * Loads one AdMob native ad at a time, regular or full-screen as fixed at construction. It keeps
 * the ad until a matching presenter takes it, then starts the next load at once. doLoadAd starts a
 * request only when all of these hold: a config exists, the unit id is non-empty, no fresh ad is
 * held, no load began in the last 60 seconds, the app is in the foreground or background loading
 * is allowed, the load checker agrees, and a current activity exists. loadAd resets the retry
 * count first; deliverTo calls doLoadAd directly, so the count carries over.
 */
package admob;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.firebase.perf.metrics.Trace;
import com.welvelix.common.ui.activity.ThemedBaseActivity;

import adevents.AdEventInfo;
import app.ads3.AdRetryHelper;
import app.ads3.AdsConfig;
import app.ads3.AdsManager;
import app.ads3.AdsUtils;
import app.ads3.AppStateController;
import app.ads3.CurrentActivityHolder;
import common.Logger2;
import tracing.TraceManager;

public final class AdmobNativeAdProvider implements AdsManager.AdPresenterWithListener {
    public static final Logger2 LOG = new Logger2("AdmobNativeAdProvider");

    public final boolean isFullScreen;
    public final AdsManager adConfigManager;
    /**
     * Its retryCount also chooses the media aspect ratio for full-screen requests.
     */
    public final AdRetryHelper retryCounter;

    /**
     * nativeAd and listener are handed over together in deliverTo and both cleared afterwards.
     */
    public NativeAd nativeAd;
    public AdmobNativeAdListener listener;
    public Trace loadTrace;
    public long loadTimestamp;
    /**
     * SystemClock.elapsedRealtime in milliseconds when the current load began; 0 means no load is
     * treated as in flight.
     */
    public long loadingStartTime;

    public AdmobNativeAdProvider(boolean isFullScreen) {
        this.adConfigManager = AdsManager.getInstance();
        this.retryCounter = new AdRetryHelper();
        this.isFullScreen = isFullScreen;
    }

    @Override
    public boolean isReady() {
        // Holding an ad is not enough: AdsUtils.isWithinHours must also accept loadTimestamp with
        // a window of 4.
        return nativeAd != null && AdsUtils.isWithinHours(4, loadTimestamp);
    }

    @Override
    public void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");
        // Only the retry count is reset; a request already sent is not cancelled.
        retryCounter.reset();
    }

    @Override
    public void resumeLoadAd() {
        LOG.debug("==> resumeLoadAd");
        // Example: a load started 30000 ms ago counts as in flight and nothing happens. At 60000
        // ms or more, or with loadingStartTime 0, loadAd runs.
        if (isReady() || (loadingStartTime > 0 && SystemClock.elapsedRealtime() - loadingStartTime < 60000)) {
            LOG.debug("Is ready or loading, no need to load ad");
        } else {
            loadAd();
        }
    }

    @Override
    public void deliverTo(AdsManager.NativeAdPresenter presenter) {
        // Presenters of any other type receive nothing, and the ad stays held.
        if (nativeAd != null && presenter instanceof AdmobNativePresenter) {
            ((AdmobNativePresenter) presenter).onAdLoaded(nativeAd, null, listener, isFullScreen);
            // Both fields are cleared before doLoadAd; with nativeAd still set, isReady would be
            // true and the refill would be skipped.
            nativeAd = null;
            listener = null;
            doLoadAd();
        }
    }

    public void doLoadAd() {
        LOG.debug("==> doLoadAd, retriedTimes: " + retryCounter.retryCount + ", isFullScreen: " + isFullScreen);
        AdsConfig adsConfig = adConfigManager.config;
        if (adsConfig == null) {
            return;
        }
        String adUnitId = isFullScreen ? adsConfig.fullScreenNativeAdUnitId : adsConfig.nativeAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            LOG.debug("NativeAdUnitId is empty, do not load");
            return;
        }
        if (isReady()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }
        if (loadingStartTime > 0 && SystemClock.elapsedRealtime() - loadingStartTime < 60000) {
            LOG.debug("Skip loading, already loading");
            return;
        }
        if (!adsConfig.backgroundLoading && !AppStateController.isAppInForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }
        if (!adConfigManager.adLoadChecker.canLoadAds()) {
            LOG.debug("Skip loading, should not load");
            return;
        }
        ThemedBaseActivity activity = CurrentActivityHolder.getInstance().activity;
        if (activity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }
        // The stamp is set before the request, so calls made while it is pending are rejected by
        // the guard above.
        loadingStartTime = SystemClock.elapsedRealtime();
        AdmobNativeAdListener adListener = new AdmobNativeAdListener(this);
        NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
        if (isFullScreen) {
            int aspectRatio;
            long retryCount = retryCounter.retryCount;
            // Only the first attempt (retryCount 0) uses the configured ratio, and only if it is
            // positive. Any retry falls back to NATIVE_MEDIA_ASPECT_RATIO_ANY, so it accepts media
            // of any shape.
            if (retryCount <= 0 && adsConfig.admobNativeAdMediaAspectRatio > 0) {
                aspectRatio = adsConfig.admobNativeAdMediaAspectRatio;
            } else {
                aspectRatio = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY;
            }
            builder.setMediaAspectRatio(aspectRatio);
            // Full-screen video ads start with sound on.
            builder.setVideoOptions(new VideoOptions.Builder().setStartMuted(false).build());
            builder.setAdChoicesPlacement(adsConfig.admobNativeAdAdChoicesPosition);
        }
        // One listener object gets both the loaded-ad callback, through NativeAdLoadedListener,
        // and the AdListener events.
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(new NativeAdLoadedListener(this, adListener))
                .withAdListener(adListener)
                .withNativeAdOptions(builder.build())
                .build();
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdmobUtils.applyContentUrls(adRequestBuilder);
        adLoader.loadAd(adRequestBuilder.build());
        // The trace is created and started only after the request is issued, and is kept in
        // loadTrace.
        loadTrace = TraceManager.getInstance().createTrace("AdmobNativeAdLoad");
        loadTrace.start();
    }

    @Override
    public void loadAd() {
        retryCounter.reset();
        doLoadAd();
    }

    /**
     * adData starts null; AdmobNativeAdListener forwards events only once it is set with a
     * non-empty id.
     */
    public static class AdDataListener extends AdListener {
        public AdEventInfo adData = null;
    }
}

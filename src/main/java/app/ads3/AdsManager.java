/*
 * Process-wide coordinator for ads. It holds the config, the mediation adapter and one presenter
 * per ad format, and it starts the mediation SDK only once both foregroundReady and startRequested
 * are true. Until initialization completes, native and banner requests receive placeholder
 * wrappers that are parked in pendingAds. MediationInitCallback later sets initialized, loads ads
 * and gives those wrappers real delegates. Background and foreground events from
 * AppStateController pause and resume loading, a network callback reacts when connectivity
 * returns, and ad events fan out to the shared listener list in ListenerHub.
 */
package app.ads3;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.lifecycle.ProcessLifecycleOwner;

import admob.AdmobNativeAdListener;

import app.ads4.AdType;
import app.ads5.AdPermissionChecker;
import app.ads5.AdSettings;

import com.adtiny.director.activity.AdsDebugActivity;
import com.adtiny.director.activity.a_2;
import com.facebook.ads.AudienceNetworkAds;
import com.welvelix.common.ui.activity.ThemedBaseActivity;

import common.Logger2;

import java.util.ArrayList;
import java.util.UUID;

public final class AdsManager {
    public static final Logger2 LOG = Logger2.createLogger(AdsManager.class);
    /**
     * Volatile for the double-checked lazy creation in getInstance.
     */
    public static volatile AdsManager instance;
    /**
     * Placeholder wrappers created before initialization, held in lists that
     * MediationInitCallback.onInitialized resolves and then clears.
     */
    public final AdsViewManager pendingAds = new AdsViewManager();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Application application;
    /**
     * Supplies the Context and the canLoadAds gate that is checked before any native or banner ad
     * is created.
     */
    public AdSettings adLoadChecker;
    public MediationAdapter adMediator;
    public boolean audioEnabled;
    public boolean autoLoadDisabled;
    public AdsConfig config;
    public boolean debugMode;
    /**
     * Becomes true only in MediationInitCallback.onInitialized. Until then, createNativePresenter
     * and createBannerPresenter return placeholders instead of real ads.
     */
    public volatile boolean initialized = false;
    /**
     * initializeIfNeeded proceeds only when both this flag and startRequested are true.
     */
    public volatile boolean foregroundReady = false;
    /**
     * Set once by startLoading; a later call to startLoading returns early.
     */
    public volatile boolean startRequested = false;
    public RewardedAdPresenter rewardedPresenter;
    public InterstitialAdPresenter interstitialPresenter;
    public AppOpenAdPresenter appOpenPresenter;
    public DebugAdPresenter debugPresenter;
    public AdPresenterWithListener nativePresenter;
    public AdPresenterWithListener nativeBannerPresenter;
    public BannerAdFactory bannerFactory;

    public AdsManager() {
        this.debugMode = false;
        this.audioEnabled = false;
        this.autoLoadDisabled = false;
    }

    /**
     * Expects all six presenters to be assigned. Called on foreground only when the manager is
     * initialized and auto-loading is on.
     */
    public static void resumeLoadAds(AdsManager adsManager) {
        LOG.debug("==> resumeLoadAds");
        adsManager.rewardedPresenter.resumeLoadAd();
        adsManager.interstitialPresenter.resumeLoadAd();
        adsManager.debugPresenter.resumeLoadAd();
        adsManager.appOpenPresenter.resumeLoadAd();
        adsManager.nativePresenter.resumeLoadAd();
        adsManager.nativeBannerPresenter.resumeLoadAd();
    }

    /**
     * Duplicates are skipped through contains, so a listener registered twice is still notified
     * once per event.
     */
    public static void addListener(AdsEventListener adsEventListener) {
        ArrayList list = ListenerHub.instance.listeners;
        if (list.contains(adsEventListener)) {
            return;
        }
        list.add(adsEventListener);
    }

    public static AdsManager getInstance() {
        if (instance == null) {
            synchronized (AdsManager.class) {
                if (instance == null) {
                    instance = new AdsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Calls onAdFailed on every registered listener with the type, scene and message. When the
     * list is empty, nothing runs.
     */
    public static void notifyAdShown(AdType adType, String scene, String message) {
        ArrayList list = ListenerHub.instance.listeners;
        if (!list.isEmpty()) {
            for (Object adsEventListener : list) {
                ((AdsEventListener) adsEventListener).onAdFailed(adType, scene, message);
            }
        }
    }

    /**
     * Does nothing until both foregroundReady and startRequested hold. startLoading reaches it
     * only on its first call. The steps run in this order: register the app-state listener,
     * observe the process lifecycle, register the network callback, initialize the audience SDK,
     * configure the adapter, then call preloadAd with a callback that carries the start time.
     */
    public final void initializeIfNeeded() {
        if (this.foregroundReady && this.startRequested) {
            LOG.debug("==> doInitializeIfNeeded");
            // Added before the lifecycle observer is registered. Adding an observer can replay
            // events up to the current state, and this listener must already be in the list to
            // receive them.
            AppStateController.getInstance().mAppStateListeners.add(new AppStateController.AppStateListener() {
                @Override
                public final void onBackground() {
                    Logger2 log = AdsManager.LOG;
                    log.debug("==> onAppGoBackground");
                    AdsManager manager = AdsManager.this;
                    // When background loading is allowed, the listener returns without pausing
                    // anything.
                    if (manager.config.backgroundLoading) {
                        log.debug("Allow background loading, NO need to pause load ads");
                        return;
                    }
                    // All six presenters are paused only after initialization. The rewarded pause
                    // below still runs when the manager is not initialized.
                    if (manager.initialized) {
                        log.info("Pause ads loading");
                        AdsManager pausedManager = AdsManager.this;
                        log.debug("==> pauseLoadAds");
                        pausedManager.rewardedPresenter.pauseLoadAd();
                        pausedManager.interstitialPresenter.pauseLoadAd();
                        pausedManager.debugPresenter.pauseLoadAd();
                        pausedManager.appOpenPresenter.pauseLoadAd();
                        pausedManager.nativePresenter.pauseLoadAd();
                        pausedManager.nativeBannerPresenter.pauseLoadAd();
                    }
                    // Runs whether or not the manager is initialized.
                    AdsManager.this.rewardedPresenter.pauseLoadAd();
                }

                @Override
                public final void onForeground() {
                    Logger2 log = AdsManager.LOG;
                    log.debug("==> onAppGoForeground");
                    // After initialization, all presenters resume unless auto-loading is disabled.
                    // Before initialization, only rewardedPresenter resumes.
                    if (AdsManager.this.initialized) {
                        if (!AdsManager.this.autoLoadDisabled) {
                            log.info("Resume ads loading");
                            AdsManager.resumeLoadAds(AdsManager.this);
                            return;
                        }
                        log.debug("Auto ads loading is disabled, don't resume ads loads");
                        return;
                    }
                    if (!AdsManager.this.autoLoadDisabled) {
                        log.info("Load app open immediately, even when initialization is not done yet");
                        AdsManager.this.rewardedPresenter.resumeLoadAd();
                        return;
                    }
                    log.debug("Auto ads loading is disabled, don't resume loading app open ads");
                }
            });

            AppStateController appStateController = AppStateController.getInstance();
            ProcessLifecycleOwner.get().getLifecycle().addObserver(appStateController);

            // "connectivity" is the system service name for ConnectivityManager.
            final ConnectivityManager connectivityManager = (ConnectivityManager) this.application.getSystemService("connectivity");
            final NetworkRequest build = new NetworkRequest.Builder().addCapability(12).build();
            // Any failure to register is logged by the catch below, and the rest of start-up
            // continues.
            try {
                // Taken before registering, so onAvailable can compare against it. Example: if
                // registered at 5000 ms, a callback at 5600 ms is ignored and one at 6200 ms is
                // handled.
                long startTime = SystemClock.elapsedRealtime();
                connectivityManager.registerNetworkCallback(build, new ConnectivityManager.NetworkCallback() {
                    @Override
                    public final void onAvailable(Network network) {
                        // Ignore the callback fired right after registration
                        if (SystemClock.elapsedRealtime() - startTime < 1000) {
                            return;
                        }
                        AdsManager.LOG.debug("==> onNetworkAvailable");

                        // The work is handed to the main-thread handler, because network callbacks
                        // arrive off the main thread.
                        AdsManager.this.mainHandler.post(new com.applovin.impl.mediation.ads.l_2(this, 7));
                    }
                });
            } catch (Exception e) {
                LOG.error(null, e);
            }
            // Start mark for the "used N ms" log in MediationInitCallback. It covers SDK start-up
            // and adapter set-up up to the moment the adapter reports ready.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            AudienceNetworkAds.initialize(this.adLoadChecker.context);

            // All switches are pushed before prepareAds: debugMode goes to setBannerEnabled,
            // audioEnabled to setAdsEnabled, config.mute to setMute and
            // config.disableBackupAdLoading to setBackgroundLoading.
            this.adMediator.setBannerEnabled(this.debugMode);
            this.adMediator.startLoading();
            this.adMediator.setAdsEnabled(this.audioEnabled);
            this.adMediator.setMute(this.config.mute);
            this.adMediator.setBackgroundLoading(this.config.disableBackupAdLoading);
            this.adMediator.prepareAds();

            // The callback's onInitialized sets initialized, loads ads unless auto-loading is off,
            // and resolves the parked wrappers.
            this.adMediator.preloadAd(this.config.mediationAppId, new MediationInitCallback(this, elapsedRealtime));

            // rewardedPresenter starts loading right away, without waiting for the initialization
            // callback.
            this.rewardedPresenter.loadAd();
        }
    }

    /**
     * Asks each of the six presenters to load. Called after initialization, and from
     * setHeldActivity when the first activity arrives after start-up.
     */
    public final void loadAds() {
        LOG.debug("==> doLoadAds");
        this.rewardedPresenter.loadAd();
        this.interstitialPresenter.loadAd();
        this.debugPresenter.loadAd();
        this.appOpenPresenter.loadAd();
        this.nativePresenter.loadAd();
        this.nativeBannerPresenter.loadAd();
    }

    /**
     * Calls onAdError on each registered listener; an empty list skips the loop.
     */
    public final void notifyAdError(AdType adType, String scene) {
        ArrayList list = ListenerHub.instance.listeners;
        if (!list.isEmpty()) {
            for (Object adsEventListener : list) {
                ((AdsEventListener) adsEventListener).onAdError(adType, scene);
            }
        }
        adType.ordinal();
    }

    /**
     * Returns false instead of throwing while the presenter is not yet assigned.
     */
    public final boolean isInterstitialReady() {
        AdPresenter adPresenter = this.interstitialPresenter;
        return adPresenter != null && adPresenter.isReady();
    }

    /**
     * The result comes from nativePresenter, and a null presenter counts as not ready.
     */
    public final boolean isRewardedReady() {
        AdPresenter adPresenter = this.nativePresenter;
        return adPresenter != null && adPresenter.isReady();
    }

    /**
     * Before initialization, returns a placeholder that MediationInitCallback later gives a real
     * delegate. After initialization, returns null if the native unit id is empty or loading is
     * not allowed. Otherwise it returns a new holder from the adapter, whose load is posted to the
     * main thread.
     */
    public final NativeAdPresenter createNativePresenter(NativeAdLoadListener activity) {
        if (!this.initialized) {
            LOG.debug("Ads is not initialized, create PendingNativeAdPresenter");
            AdsViewManager adsViewManager = this.pendingAds;
            adsViewManager.getClass();
            AdsViewManager.ManagedAdView pendingNativeAdPresenter = new AdsViewManager.ManagedAdView(adsViewManager, activity);
            // Kept in bannerWrappers, the list MediationInitCallback resolves through
            // createNativePresenter.
            adsViewManager.bannerWrappers.add(pendingNativeAdPresenter);
            return pendingNativeAdPresenter;
        }
        if (TextUtils.isEmpty(this.config.nativeAdUnitId) || !this.adLoadChecker.canLoadAds()) {
            return null;
        }
        NativeAdHolder<?, ?, ?> nativeAd = this.adMediator.getNativeAd();
        // Set before the load is posted, because NativeAdHolder.onAdLoaded calls loadListener
        // without a null check.
        nativeAd.loadListener = activity;
        this.mainHandler.post(new com.applovin.impl.mediation.ads.i_2(4, this, nativeAd));
        return nativeAd;
    }

    /**
     * Works before or after the adapter exists. When the adapter is present, the new mute and
     * backup-loading flags are pushed to it and prepareAds runs again.
     */
    public final void setConfig(AdsConfig adsConfig) {
        this.config = adsConfig;
        MediationAdapter adMediator = this.adMediator;
        if (adMediator != null) {
            adMediator.setMute(adsConfig.mute);
            this.adMediator.setBackgroundLoading(this.config.disableBackupAdLoading);
            this.adMediator.prepareAds();
        }
    }

    /**
     * Only the first activity is stored; while the holder already has one, later calls change
     * nothing. Ads load here only when start was requested and initialization has finished, which
     * covers initialization completing before any activity was held.
     */
    public final void setHeldActivity(ThemedBaseActivity themedBaseActivity) {
        LOG.debug("setHeldActivity, heldActivity: " + themedBaseActivity.getClass().getSimpleName());
        CurrentActivityHolder currentActivityHolder = CurrentActivityHolder.getInstance();
        if (currentActivityHolder.activity == null) {
            CurrentActivityHolder.getInstance().activity = themedBaseActivity;
            if (this.startRequested && this.initialized) {
                loadAds();
            }
        }
    }

    /**
     * True only when the settings exist, the permission checker allows this type and scene, a
     * config is set and its unit id for the type is non-empty. Example: app-open with
     * alwaysFallback false and an empty main id still passes if the fallback id is set.
     */
    public final boolean canShowAd(AdType adType, String scene) {
        AdSettings adSettings = this.adLoadChecker;
        if (adSettings != null) {
            boolean allowed = AdPermissionChecker.isAdAllowed(adSettings.context, adType, scene);
            AdsConfig adsConfig = this.config;
            if (allowed && adsConfig != null && !TextUtils.isEmpty(adsConfig.getAdUnitId(adType))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Before initialization, returns a placeholder kept in nativeWrappers, which
     * MediationInitCallback rebuilds through this method. After initialization, an empty banner
     * id, blocked loading or a disallowed scene triggers onAdFailed and returns null, so callers
     * must handle a null handle.
     */
    public final AdHandle createBannerPresenter(Context context, ViewGroup viewGroup, String scene, BannerAdListener bannerAdListener) {
        if (!this.initialized) {
            LOG.debug("Ads is not initialized, create PendingBannerAdPresenter");
            AdsViewManager adsViewManager = this.pendingAds;
            adsViewManager.getClass();
            AdsViewManager.ManagedAdContainer managedAdContainer = new AdsViewManager.ManagedAdContainer(adsViewManager, context, viewGroup, scene, bannerAdListener);
            adsViewManager.nativeWrappers.add(managedAdContainer);
            return managedAdContainer;
        }
        if (!TextUtils.isEmpty(this.config.bannerAdUnitId) && this.adLoadChecker.canLoadAds() && AdPermissionChecker.isAdAllowed(this.adLoadChecker.context, AdType.Banner, scene)) {
            return this.bannerFactory.showAd(context, viewGroup, scene, bannerAdListener);
        }
        bannerAdListener.onAdFailed();
        return null;
    }

    /**
     * Without a config or an interstitial presenter, nothing is shown and only onAdFailedToShow is
     * called, if a callback was given.
     */
    public final void showInterstitial(Activity activity, String scene, FullScreenAdCallback callback) {
        if (this.config != null) {
            InterstitialAdPresenter presenter = this.interstitialPresenter;
            if (presenter != null) {
                presenter.showAd(activity, scene, callback);
                return;
            }
        }
        if (callback != null) {
            callback.onAdFailedToShow();
        }
    }

    /**
     * Only the first call sets startRequested and tries to initialize. If foregroundReady is still
     * false, nothing starts until initializeIfNeeded is called again after it becomes true.
     */
    public final void startLoading() {
        LOG.debug("==> startLoading");
        if (this.startRequested) {
            LOG.debug("mHasStartLoading is true, don't start again");
        } else {
            this.startRequested = true;
            initializeIfNeeded();
        }
    }

    public interface AdShowCallback {
        void onAdLoadFailed();

        default void onAdShowed() {
        }
    }

    public interface BannerAdFactory {
        AdHandle showAd(Context context, ViewGroup viewGroup, String scene, BannerAdListener bannerAdListener);
    }

    public interface RewardedAdPresenter extends AdPresenter {
        void showAd(Activity activity, String scene, a_2.a callback);
    }

    public interface AppOpenAdPresenter extends AdPresenter {

    }

    public interface InterstitialAdPresenter extends AdPresenter {
        void showAd(Activity activity, String scene, FullScreenAdCallback callback);
    }

    public interface DebugAdPresenter extends AdPresenter {
        void showAd(Activity activity, AdsDebugActivity.d listener);
    }

    public interface NativeAdPresenter {
        boolean isReady();

        void show(ViewGroup viewGroup, NativeAdLayoutConfig layout, String scene, AdShowCallback callback);

        void destroy();
    }

    public interface AdHandle {
        void destroy();

        void pause();

        void resume();
    }

    /**
     * Both callbacks default to no-ops, so an implementer overrides only the ones it needs.
     */
    public interface BannerAdListener {
        default void onAdFailed() {
        }

        default void onAdShowed() {
        }
    }

    public interface AdPresenter {

        void pauseLoadAd();

        void resumeLoadAd();

        boolean isReady();

        void loadAd();
    }

    /**
     * Base class for adapter-specific native ads. Its three type parameters are the SDK's ad,
     * loader and listener types, and onAdLoaded fills the matching fields. show delegates to the
     * abstract showAd, and destroy calls release before setting destroyed.
     */
    public abstract static class NativeAdHolder<NativeAd, NativeAdLoader, NativeAdListener> implements NativeAdPresenter {
        public NativeAd nativeAd;
        public NativeAdLoader adLoader;
        public NativeAdListener nativeAdListener;
        public boolean isFullScreen = false;
        public boolean destroyed = false;
        public NativeAdLoadListener loadListener;
        public String requestId;

        @Override
        public final void show(ViewGroup viewGroup, NativeAdLayoutConfig layout, String scene, AdShowCallback callback) {
            showAd(viewGroup, layout, scene, callback);
        }

        /**
         * requestId is regenerated on every load. isFullScreen is set after the listener runs, so
         * onNativeAdLoaded still sees the previous value.
         */
        public final void onAdLoaded(Object nativeAd, Object nativeAdLoader, AdmobNativeAdListener admobNativeAdListener, boolean loadedFlag) {
            this.requestId = UUID.randomUUID().toString();
            this.nativeAd = (NativeAd) nativeAd;
            this.adLoader = (NativeAdLoader) nativeAdLoader;
            this.nativeAdListener = (NativeAdListener) admobNativeAdListener;
            // loadListener must be assigned beforehand, as createNativePresenter and
            // MediationInitCallback do; a null listener throws here.
            this.loadListener.onNativeAdLoaded();
            this.isFullScreen = loadedFlag;
        }

        @Override
        public final void destroy() {
            release();
            // Set after release returns, so release still sees destroyed as false.
            this.destroyed = true;
        }

        public abstract void release();

        public abstract void showAd(ViewGroup viewGroup, NativeAdLayoutConfig layout, String scene, AdShowCallback callback);
    }

    /**
     * Every callback defaults to a no-op. showInterstitial uses onAdFailedToShow when no presenter
     * is available.
     */
    public interface FullScreenAdCallback {
        default void onAdFailedToShow() {
        }

        default void onAdWillShow() {
        }

        default void onAdDismissed() {
        }

        default void onAdClosed() {
        }

        default void onAdShowed() {
        }
    }

    public interface NativeAdLoadListener {
        void onNativeAdLoaded();
    }

    public interface AdPresenterWithListener extends AdPresenter {
        void deliverTo(NativeAdPresenter presenter);
    }
}

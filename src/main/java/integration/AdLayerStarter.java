package integration;

import android.app.Application;

import app.ads3.AdsConfig;
import app.ads3.AdsManager;
import app.ads3.AppStateController;
import app.ads3.BackToFrontAppOpenAdController;
import app.ads3.MediationAdapter;
import app.ads5.AdSettings;
import remoteconfig.RemoteConfig;

/**
 * Starts the ad layer: AdsManager gets the application, the licence-aware load gate, the
 * mediation and its presenters and the ad config from the remote config's "ads" section, the
 * back-to-front app-open controller is registered, then loading starts.
 */
public final class AdLayerStarter {
    private AdLayerStarter() {
    }

    public static void start(Application application, MediationAdapter mediator) {
        AdsManager adsManager = AdsManager.getInstance();
        adsManager.application = application;
        adsManager.adLoadChecker = new AdSettings(application);
        adsManager.adMediator = mediator;
        adsManager.bannerFactory = mediator.getBannerFactory();
        adsManager.interstitialPresenter = mediator.getConfig();
        adsManager.rewardedPresenter = mediator.getInterstitialAd();
        adsManager.appOpenPresenter = mediator.getAppOpenAdPresenter();
        adsManager.debugPresenter = mediator.getDebugAdPresenter();
        adsManager.nativePresenter = mediator.getRewardedInterstitialAdPresenter();
        adsManager.nativeBannerPresenter = mediator.getRewardedAdPresenter();
        applyConfig(readAdsConfig());
        // The app-open placement on coming back to the foreground follows the started activities.
        BackToFrontAppOpenAdController backToFront = BackToFrontAppOpenAdController.getInstance();
        application.registerActivityLifecycleCallbacks(backToFront);
        AppStateController.getInstance().mAppStateListeners.add(backToFront);
        adsManager.foregroundReady = true;
        adsManager.startLoading();
    }

    /**
     * Hands AdsManager a config read again (after a remote config refresh) when it changed; an
     * initialized layer then resumes its loads, as on coming to the foreground, so new ad unit ids
     * are asked for.
     */
    public static void refreshConfig() {
        AdsConfig config = readAdsConfig();
        AdsManager adsManager = AdsManager.getInstance();
        if (!config.equals(adsManager.config)) {
            applyConfig(config);
            if (adsManager.initialized && !adsManager.autoLoadDisabled) {
                AdsManager.resumeLoadAds(adsManager);
            }
        }
    }

    private static void applyConfig(AdsConfig config) {
        AdsManager adsManager = AdsManager.getInstance();
        adsManager.autoLoadDisabled = config.disableAutoAdLoading;
        adsManager.setConfig(config);
    }

    /**
     * The ad unit ids and loading switches of the remote config's "ads" section. An id that is
     * not set is empty, and a placement without an id never asks for an ad.
     */
    public static AdsConfig readAdsConfig() {
        RemoteConfig rc = RemoteConfig.getInstance();
        return new AdsConfig(
                rc.getString("ads", "InterstitialAdUnitId", ""),
                rc.getString("ads", "RewardedAdUnitId", ""),
                rc.getString("ads", "NativeAdUnitId", ""),
                rc.getString("ads", "FullScreenNativeAdUnitId", ""),
                rc.getString("ads", "BannerAdUnitId", ""),
                rc.getString("ads", "AppOpenAdUnitId", ""),
                rc.getString("ads", "AppOpenAdUnitId_AdmobFallback", ""),
                rc.getBoolean("ads", "AppOpenAdmobAlwaysFallback", false),
                rc.getString("ads", "RewardedInterstitialAdUnitId", ""),
                rc.getBoolean("ads", "BackgroundLoading", false),
                rc.getLong(1000L, "ads", "RetryInterval"),
                rc.getBoolean("ads", "Mute", false),
                rc.getBoolean("ads", "DisableBackupAdLoading", false),
                rc.getBoolean("ads", "DisableAutoAdLoading", false),
                null,
                rc.getString("ads", "MediationAppId", ""));
    }
}

/*
 * Contract a mediation adapter fulfils for AdsManager. It hands out the banner factory, native ad
 * holders and one presenter per format, accepts on/off switches and the mute flag, and starts the
 * SDK through preloadAd, whose callback reports initialization.
 */
package app.ads3;

import android.app.Activity;

public interface MediationAdapter {
    String getName();

    AdsManager.BannerAdFactory getBannerFactory();

    /**
     * AdsManager calls this once per native request and sets the holder's loadListener before
     * loading.
     */
    AdsManager.NativeAdHolder<?, ?, ?> getNativeAd();

    /**
     * The full-screen native ad presenter.
     */
    AdsManager.AdPresenterWithListener getRewardedAdPresenter();

    /**
     * The native ad presenter.
     */
    AdsManager.AdPresenterWithListener getRewardedInterstitialAdPresenter();

    /**
     * The app-open ad presenter.
     */
    AdsManager.RewardedAdPresenter getInterstitialAd();

    /**
     * The interstitial ad presenter.
     */
    AdsManager.InterstitialAdPresenter getConfig();

    AdsManager.AppOpenAdPresenter getAppOpenAdPresenter();

    AdsManager.DebugAdPresenter getDebugAdPresenter();

    void setAdsEnabled(boolean enabled);

    void setBannerEnabled(boolean enabled);

    void setMute(boolean mute);

    void setBackgroundLoading(boolean disabled);

    void prepareAds();

    /**
     * AdsManager becomes initialized only through this callback's onInitialized, so until it runs,
     * native and banner requests stay as placeholders.
     */
    void preloadAd(String appId, MediationInitCallback callback);

    void startLoading();

    void showAdDebug(Activity activity);
}

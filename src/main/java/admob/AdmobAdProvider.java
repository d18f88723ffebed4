/*
 * Adapts the Google Mobile Ads SDK to the app's MediationAdapter contract. It builds one presenter
 * per ad format up front, hands them out through the getters, and drives SDK start-up. preloadAd
 * starts a worker thread and an InitTimeoutTimer that polls the initialized flag. On completion,
 * AdmobInitListener sets initialized and mediationReady. The muted flag is shared with that
 * listener, so a mute request made before the SDK is ready is applied once it becomes ready.
 */
package admob;

import android.app.Activity;
import android.content.Context;

import androidx.datastore.preferences.protobuf.x0_2;

import com.applovin.impl.vf_2;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import app.ads3.AdsManager;
import app.ads3.AdsUtils;
import app.ads3.MediationAdapter;
import app.ads3.MediationInitCallback;
import common.Logger2;

import java.util.Collections;
import java.util.List;

public final class AdmobAdProvider implements MediationAdapter {

    public static final Logger2 LOG = Logger2.createLogger(AdmobAdProvider.class);

    public final Context context;
    public final AdmobInterstitialProvider bannerAdProviderHolder;
    public final AdmobRewardedAdProvider rewardedAdProvider;
    public final AdmobRewardedInterstitialProvider rewardedInterstitialProvider;
    public final AdmobNativeAdProvider interstitialProvider;
    public final AdmobNativeAdProvider nativeProvider;
    public final AdmobBannerAdProvider appOpenProvider;
    public final BannerAdHolder bannerProvider;
    /**
     * Written by AdmobInitListener from the SDK completion callback and read on other threads, so
     * volatile makes each write visible without locking.
     */
    public volatile boolean initialized;
    /**
     * Gates setMute: MobileAds.setAppMuted is called directly only once this is true.
     */
    public volatile boolean mediationReady;
    /**
     * Remembered even before mediation is ready so AdmobInitListener can apply it when
     * initialization completes.
     */
    public volatile boolean muted = false;

    /**
     * Every presenter is built eagerly here, so the getters below return the same objects for this
     * adapter's lifetime.
     */
    public AdmobAdProvider(Context context) {
        this.context = context.getApplicationContext();
        this.bannerAdProviderHolder = new AdmobInterstitialProvider(context);
        this.rewardedAdProvider = new AdmobRewardedAdProvider(context);
        this.rewardedInterstitialProvider = new AdmobRewardedInterstitialProvider(context);
        this.interstitialProvider = new AdmobNativeAdProvider(false);
        this.nativeProvider = new AdmobNativeAdProvider(true);
        this.appOpenProvider = new AdmobBannerAdProvider(context);
        this.bannerProvider = new BannerAdHolder(context);
    }

    @Override
    public String getName() {
        return "admob";
    }

    @Override
    public void prepareAds() {
    }

    @Override
    public void preloadAd(String identifier, MediationInitCallback callback) {
        LOG.info("==> initialize");
        // Only initialized guards this. A call after completion does nothing and never uses its
        // callback, and a call made while initialization is still running starts another thread
        // and timer.
        if (initialized) {
            // already initialized
            return;
        }

        new Thread(new vf_2(this, 3)).start();

        // The timer hands callback to a main-thread task, either once initialized turns true or
        // when its 5-second countdown ends.
        new InitTimeoutTimer(this, callback).start();
    }

    @Override
    public void startLoading() {
    }

    @Override
    public void setBannerEnabled(boolean bannerEnabled) {
        LOG.warn("Admob does not support enable log programmatically", null);
    }

    @Override
    public void setBackgroundLoading(boolean backgroundLoading) {

    }

    @Override
    public void setMute(boolean mute) {
        this.muted = mute;
        // Before mediation is ready the value is only stored; AdmobInitListener applies it when
        // initialization completes.
        if (this.mediationReady) {
            MobileAds.setAppMuted(this.muted);
        }
    }

    @Override
    public void setAdsEnabled(boolean enabled) {
        // When enabled, the hashed Android ID from AdsUtils is registered as a test device.
        // Otherwise an empty configuration replaces the global one, clearing any test device list
        // set earlier.
        if (enabled) {
            List<String> testDeviceIds = Collections.singletonList(AdsUtils.getHashedAndroidId(context));
            RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);
        } else {
            RequestConfiguration configuration = new RequestConfiguration.Builder().build();
            MobileAds.setRequestConfiguration(configuration);
        }
    }

    @Override
    public AdsManager.AdPresenterWithListener getRewardedAdPresenter() {
        return this.nativeProvider;
    }

    @Override
    public AdsManager.AdPresenterWithListener getRewardedInterstitialAdPresenter() {
        return this.interstitialProvider;
    }

    @Override
    public AdsManager.DebugAdPresenter getDebugAdPresenter() {
        return this.rewardedAdProvider;
    }

    @Override
    public AdsManager.AppOpenAdPresenter getAppOpenAdPresenter() {
        return this.rewardedInterstitialProvider;
    }

    @Override
    public AdsManager.RewardedAdPresenter getInterstitialAd() {
        return this.bannerProvider;
    }

    @Override
    public AdsManager.BannerAdFactory getBannerFactory() {
        return this.appOpenProvider;
    }

    @Override
    public AdsManager.NativeAdHolder<?, ?, ?> getNativeAd() {
        // Returns a new AdmobNativePresenter on each call, unlike the other getters, which return
        // instances built in the constructor.
        return new AdmobNativePresenter();
    }

    @Override
    public AdsManager.InterstitialAdPresenter getConfig() {
        return this.bannerAdProviderHolder;
    }

    @Override
    public void showAdDebug(Activity activity) {
        // Opens the SDK ad inspector over activity; the second argument is the inspector-closed
        // listener the SDK requires.
        MobileAds.openAdInspector(activity, new x0_2());
    }

}

/*
 * Immutable bundle of ad settings: one unit id per ad format, a fallback id for app-open ads, a
 * banner map keyed by scene, the retry interval and loading switches. The main constructor copies
 * its arguments and fixes three fields itself: the back-to-front activity class and two native-ad
 * layout numbers. getAdUnitId maps an AdType ordinal to its id and applies a fallback rule for
 * app-open ads. equals covers every field. hashCode and toString cover every field and also carry
 * two constant entries, null and false, that have no backing field.
 */
package app.ads3;

import android.app.Activity;
import android.text.TextUtils;

import app.ads4.AdType;

import com.drasavik.ads.BackToFrontLandingActivity;

import java.util.Map;
import java.util.Objects;

public final class AdsConfig {

    public final String bannerAdUnitId;
    /**
     * Stored as the same map object that was passed in. Later changes the caller makes to that map
     * show up here and in equals and hashCode.
     */
    public final Map<String, String> bannerAdSceneToAdUnit;
    public final String interstitialAdUnitId;
    /**
     * Always 3, set by the constructor and never taken from an argument.
     */
    public final int admobNativeAdMediaAspectRatio;
    /**
     * Always 2, set by the constructor.
     */
    public final int admobNativeAdAdChoicesPosition;
    public final String fullScreenNativeAdUnitId;
    public final String nativeAdUnitId;
    public final String rewardedInterstitialAdUnitId;
    /**
     * Always the back-to-front landing activity; no constructor argument sets it.
     */
    public final Class<? extends Activity> backToFrontActivityClass;
    /**
     * Base delay in milliseconds for AdRetryHelper. It is doubled on each attempt and capped at
     * 30000 ms.
     */
    public final long retryInterval;
    public final String rewardedAdUnitId;
    public final String appOpenAdUnitIdAdmobFallback;
    public final String appOpenAdUnitId;
    public final String mediationAppId;
    /**
     * When true, app-open lookups return the fallback id even if appOpenAdUnitId is set.
     */
    public final boolean appOpenAdmobAlwaysFallback;
    public final boolean backgroundLoading;
    public final boolean mute;
    /**
     * AdsManager passes this flag to the adapter's setBackgroundLoading, both at start-up and in
     * setConfig.
     */
    public final boolean disableBackupAdLoading;
    public final boolean disableAutoAdLoading;

    /**
     * Arguments are stored without null or empty checks. Callers such as canShowAd and
     * createNativePresenter treat a null or empty id as "not configured" through
     * TextUtils.isEmpty.
     */
    public AdsConfig(
            String interstitialAdUnitId,
            String rewardedAdUnitId,
            String nativeAdUnitId,
            String fullScreenNativeAdUnitId,
            String bannerAdUnitId,
            String appOpenAdUnitId,
            String appOpenAdUnitIdAdmobFallback,
            boolean appOpenAdmobAlwaysFallback,
            String rewardedInterstitialAdUnitId,
            boolean backgroundLoading,
            long retryInterval,
            boolean mute,
            boolean disableBackupAdLoading,
            boolean disableAutoAdLoading,
            Map bannerAdSceneToAdUnit,
            String mediationAppId
    ) {
        this.interstitialAdUnitId = interstitialAdUnitId;
        this.rewardedAdUnitId = rewardedAdUnitId;
        this.nativeAdUnitId = nativeAdUnitId;
        this.fullScreenNativeAdUnitId = fullScreenNativeAdUnitId;
        this.bannerAdUnitId = bannerAdUnitId;
        this.appOpenAdUnitId = appOpenAdUnitId;
        this.appOpenAdUnitIdAdmobFallback = appOpenAdUnitIdAdmobFallback;
        this.appOpenAdmobAlwaysFallback = appOpenAdmobAlwaysFallback;
        backToFrontActivityClass = BackToFrontLandingActivity.class;
        this.rewardedInterstitialAdUnitId = rewardedInterstitialAdUnitId;
        this.backgroundLoading = backgroundLoading;
        this.retryInterval = retryInterval;
        this.mute = mute;
        this.disableBackupAdLoading = disableBackupAdLoading;
        this.disableAutoAdLoading = disableAutoAdLoading;
        this.bannerAdSceneToAdUnit = bannerAdSceneToAdUnit;
        this.mediationAppId = mediationAppId;
        this.admobNativeAdMediaAspectRatio = 3;
        this.admobNativeAdAdChoicesPosition = 2;
    }

    /**
     * The body is throw null, which always raises a NullPointerException, so an instance can only
     * come from the full constructor.
     */
    public AdsConfig() {
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        AdsConfig adsConfig;
        if (obj == null) {
            return false;
        }
        // Requires the exact class, not just an instanceof match, before casting.
        Class<?> cls = obj.getClass();
        // Primitive fields are compared first and stop the check cheaply. Nullable references go
        // through Objects.equals, so two configs with the same null ids compare equal.
        return AdsConfig.class == cls && this.appOpenAdmobAlwaysFallback == (adsConfig = (AdsConfig) obj).appOpenAdmobAlwaysFallback && this.backgroundLoading == adsConfig.backgroundLoading && this.retryInterval == adsConfig.retryInterval && this.mute == adsConfig.mute && this.disableBackupAdLoading == adsConfig.disableBackupAdLoading && this.disableAutoAdLoading == adsConfig.disableAutoAdLoading && Objects.equals(this.interstitialAdUnitId, adsConfig.interstitialAdUnitId) && Objects.equals(this.rewardedAdUnitId, adsConfig.rewardedAdUnitId) && Objects.equals(this.nativeAdUnitId, adsConfig.nativeAdUnitId) && Objects.equals(this.fullScreenNativeAdUnitId, adsConfig.fullScreenNativeAdUnitId) && Objects.equals(this.bannerAdUnitId, adsConfig.bannerAdUnitId) && Objects.equals(this.appOpenAdUnitId, adsConfig.appOpenAdUnitId) && Objects.equals(this.appOpenAdUnitIdAdmobFallback, adsConfig.appOpenAdUnitIdAdmobFallback) && Objects.equals(this.backToFrontActivityClass, adsConfig.backToFrontActivityClass) && Objects.equals(this.rewardedInterstitialAdUnitId, adsConfig.rewardedInterstitialAdUnitId) && Objects.equals(this.bannerAdSceneToAdUnit, adsConfig.bannerAdSceneToAdUnit) && Objects.equals(this.mediationAppId, adsConfig.mediationAppId) && this.admobNativeAdMediaAspectRatio == adsConfig.admobNativeAdMediaAspectRatio && this.admobNativeAdAdChoicesPosition == adsConfig.admobNativeAdAdChoicesPosition;
    }

    /**
     * Chooses by ordinal, so the cases depend on AdType's declaration order; any ordinal above 6
     * returns null. Example for app-open (ordinal 5): with alwaysFallback false, a null or empty
     * appOpenAdUnitId and fallback "x", the result is "x". With alwaysFallback true, the result is
     * "x" even if the main id is set.
     */
    public final String getAdUnitId(AdType adType) {
        switch (adType.ordinal()) {
            case 0: return this.interstitialAdUnitId;
            case 1: return this.rewardedAdUnitId;
            case 2: return this.bannerAdUnitId;
            case 3: return this.nativeAdUnitId;
            case 4: return this.fullScreenNativeAdUnitId;
            case 5: {
                if (this.appOpenAdmobAlwaysFallback) {
                    return this.appOpenAdUnitIdAdmobFallback;
                }
                String str = this.appOpenAdUnitId;
                return !TextUtils.isEmpty(str) ? str : this.appOpenAdUnitIdAdmobFallback;
            }
            case 6: return this.rewardedInterstitialAdUnitId;
            default: return null;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields that equals compares, which keeps equal configs on equal hashes.
        // The literal null and FALSE slots add the same value for every instance.
        return Objects.hash(this.interstitialAdUnitId, this.rewardedAdUnitId, this.nativeAdUnitId, this.fullScreenNativeAdUnitId, this.bannerAdUnitId, this.appOpenAdUnitId, this.appOpenAdUnitIdAdmobFallback, Boolean.valueOf(this.appOpenAdmobAlwaysFallback), this.backToFrontActivityClass, this.rewardedInterstitialAdUnitId, Boolean.valueOf(this.backgroundLoading), Long.valueOf(this.retryInterval), Boolean.valueOf(this.mute), Boolean.valueOf(this.disableBackupAdLoading), Boolean.valueOf(this.disableAutoAdLoading), this.bannerAdSceneToAdUnit, this.mediationAppId, null, Boolean.FALSE, Integer.valueOf(this.admobNativeAdMediaAspectRatio), Integer.valueOf(this.admobNativeAdAdChoicesPosition));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AdsConfig{interstitialAdUnitId='");
        sb.append(this.interstitialAdUnitId);
        sb.append("', rewardedAdUnitId='");
        sb.append(this.rewardedAdUnitId);
        sb.append("', nativeAdUnitId='");
        sb.append(this.nativeAdUnitId);
        sb.append("', fullScreenNativeAdUnitId='");
        sb.append(this.fullScreenNativeAdUnitId);
        sb.append("', bannerAdUnitId='");
        sb.append(this.bannerAdUnitId);
        sb.append("', appOpenAdUnitId='");
        sb.append(this.appOpenAdUnitId);
        sb.append("', appOpenAdUnitId_AdmobFallback='");
        sb.append(this.appOpenAdUnitIdAdmobFallback);
        sb.append("', appOpenAdmobAlwaysFallback=");
        sb.append(this.appOpenAdmobAlwaysFallback);
        sb.append(", backToFrontActivityClass=");
        sb.append(this.backToFrontActivityClass);
        sb.append(", rewardedInterstitialAdUnitId='");
        sb.append(this.rewardedInterstitialAdUnitId);
        sb.append("', backgroundLoading=");
        sb.append(this.backgroundLoading);
        sb.append(", retryInterval=");
        sb.append(this.retryInterval);
        sb.append(", mute=");
        sb.append(this.mute);
        sb.append(", disableBackupAdLoading=");
        sb.append(this.disableBackupAdLoading);
        sb.append(", disableAutoAdLoading=");
        sb.append(this.disableAutoAdLoading);
        sb.append(", bannerAdSceneToAdUnit=");
        sb.append(this.bannerAdSceneToAdUnit);
        sb.append(", mediationAppId='");
        sb.append(this.mediationAppId);
        // These two entries are printed the same way for every instance and match the null and
        // false slots in hashCode.
        sb.append("', admobWaterfallUnits=null");
        sb.append(", admobNativeAdVideoStartMuted=false");
        sb.append(", admobNativeAdMediaAspectRatio=");
        sb.append(this.admobNativeAdMediaAspectRatio);
        sb.append(", admobNativeAdAdChoicesPosition=");
        return androidx.activity.b_2.a(sb, this.admobNativeAdAdChoicesPosition, '}');
    }
}

/*
 * Plugs the Google Mobile Ads SDK into the app's ad provider framework. It starts the SDK and
 * reports whether the SDK can be used in this app, which needs both a manifest application ID and
 * a loadable ad view class. It builds the matching ad object for each requested format and reports
 * the SDK version. createAd hands the same request, format and config to every banner,
 * interstitial or rewarded wrapper it creates.
 */
package app.ads2;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;

import app.ads.gms.AdPaidEventReporter;

import app.ads.mediation.AdConfig;
import app.ads.mediation.AdFormatResolver;
import app.ads.mediation.AdRequest2;

import app.ads.provider.AdProviderBase;

import app.ads.version.AdVersion;

public final class AdManagerProvider extends AdProviderBase {
    public AdManagerProvider(int i, AdVersion adVersion) {
        super(i, adVersion);
    }

    @Override // app.ads.provider.AdProviderBase
    public final void initialize(Context context) {
        MobileAds.initialize(context);
    }

    @Override // app.ads.provider.AdProviderBase
    public final boolean isAvailable(Context context) {
        boolean z = false;
        boolean z2 = false;
        try {
            // Flag 128 is PackageManager.GET_META_DATA; without it metaData would be null. Any
            // failure in this lookup leaves z2 false, so the provider reports itself unavailable.
            BaseBundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            if (bundle != null) {
                // A missing or empty application ID value also counts as unavailable.
                z2 = !TextUtils.isEmpty(bundle.getString("com.google.android.gms.ads.APPLICATION_ID"));
            }
        } catch (Exception unused) {
        }
        if (z2) {
            try {
                // Reading a static field forces AdManagerAdView to load; if the SDK classes are
                // absent, the resulting LinkageError is caught and z stays false.
                int i = AdManagerAdView.b;
                z = true;
            } catch (Exception | LinkageError unused2) {
            }
            if (z) {
                return true;
            }
        }
        return false;
    }

    @Override // app.ads.provider.AdProviderBase
    public final AdFormatResolver createAd(AdRequest2 adRequest2, AdsFormat adsFormat, AdConfig adConfig) {
        // Any format without a case here falls to default and yields null, so callers must handle
        // a null resolver.
        switch (adsFormat) {
            case Rewarded:
            case RewardedStatic:
            case RewardedVideo:
                return new AdPaidEventReporter(adRequest2, adsFormat, adConfig);
            case Interstitial:
            case InterstitialStatic:
            case InterstitialVideo:
                return new InterstitialAd2(adRequest2, adsFormat, adConfig);
            // Banner and Banner_320x50 both get AdSize.BANNER (320x50); 728x90 maps to LEADERBOARD
            // and 300x250 to MEDIUM_RECTANGLE.
            case Banner:
            case Banner_320x50:
                return new BannerAd(adRequest2, adsFormat, adConfig, AdSize.BANNER);
            case Banner_728x90:
                return new BannerAd(adRequest2, adsFormat, adConfig, AdSize.LEADERBOARD);
            case Banner_300x250:
                return new BannerAd(adRequest2, adsFormat, adConfig, AdSize.MEDIUM_RECTANGLE);
            default:
                return null;
        }
    }

    @Override // app.ads.provider.AdProviderBase
    public final AdVersion getVersion() {
        // Copies the SDK's major, minor and micro numbers into the app's own AdVersion type.
        VersionInfo version = MobileAds.getVersion();
        return new AdVersion(version.getMajorVersion(), version.getMinorVersion(), version.getMicroVersion());
    }
}

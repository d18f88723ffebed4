/*
 * Plugs Google Ad Manager into the mediation layer. It decides whether the network can be used on
 * this device, starts the SDK, reports the SDK version, and maps each requested ad format to a
 * wrapper object. The network counts as available only when the manifest carries the ads
 * application ID meta-data and the Ad Manager view class can be linked. createAd returns null for
 * any format not in its switch, so callers must handle that.
 */
package app.ads.gms;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;

import app.ads.mediation.AdConfig;
import app.ads.mediation.AdRequest2;
import app.ads.mediation.AdFormatResolver;

import app.ads.network.AdProviderBase;

import app.ads.version.AdVersion;

public final class GmsAdProvider extends AdProviderBase {
    public GmsAdProvider(int priority, AdVersion version) {
        super(priority, version);
    }

    @Override
    public final boolean isAvailable(Context context) {
        // Stays 1 unless the class probe below fails.
        int sdkPresent = 1;
        boolean hasAppId = false;
        try {
            // Any failure of this lookup is swallowed and leaves hasAppId false; metaData may also
            // be null when the manifest declares none.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            if (applicationInfo.metaData != null) {
                if (!TextUtils.isEmpty(applicationInfo.metaData.getString("com.google.android.gms.ads.APPLICATION_ID"))) {
                    hasAppId = true;
                }
            }
        } catch (Exception e) {
        }
        // A missing app ID returns before the class probe runs.
        if (!hasAppId) {
            return false;
        }
        // Touching the class checks that the Ad Manager SDK is on the classpath
        try {
            int probe = AdManagerAdView.b;
        } catch (Exception | LinkageError e) {
            sdkPresent = 0;
        }
        return sdkPresent != 0;
    }


    @Override
    public final void initialize(Context context) {
        MobileAds.initialize(context);
    }

    @Override
    public final AdFormatResolver createAd(AdRequest2 adRequest, AdsFormat format, AdConfig config) {
        // For example, Banner and Banner_320x50 both give the 320x50 BANNER size, all three
        // interstitial formats share one wrapper type, and the three rewarded formats get
        // AdPaidEventReporter.
        switch (format) {
            case Banner:
            case Banner_320x50:
                return new BannerAd(adRequest, format, config, AdSize.BANNER);
            case Banner_728x90:
                return new BannerAd(adRequest, format, config, AdSize.LEADERBOARD);
            case Banner_300x250:
                return new BannerAd(adRequest, format, config, AdSize.MEDIUM_RECTANGLE);
            case Interstitial:
            case InterstitialVideo:
            case InterstitialStatic:
                return new InterstitialAdWrapper(adRequest, format, config);
            case Rewarded:
            case RewardedVideo:
            case RewardedStatic:
                return new AdPaidEventReporter(adRequest, format, config);
            default:
                return null;
        }
    }

    @Override
    public final AdVersion getVersion() {
        // The version is read from the SDK at runtime, not taken from the version passed to the
        // constructor.
        VersionInfo versionInfo = MobileAds.getVersion();
        return new AdVersion(versionInfo.getMajorVersion(), versionInfo.getMinorVersion(), versionInfo.getMicroVersion());
    }
}

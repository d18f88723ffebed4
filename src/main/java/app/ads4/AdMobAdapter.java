/*
 * Connects the Google Mobile Ads SDK to the ad network adapter framework. initialize starts the
 * SDK, and isAvailable checks that the manifest carries a Mobile Ads application ID and that Ad
 * Manager classes load. createAd turns each supported AdsFormat into InterstitialAd2, RewardedAd2
 * or a BannerAd with a fixed AdSize, and returns null for any other format. getVersion reports the
 * running SDK version as an AdVersion.
 */
package app.ads4;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import ads.gam.dynamic.AdContext;
import ads.gam.dynamic.AdContext2;
import ads.gam.dynamic.Ad2;
import ads.gam.dynamic.WaterfallLoader;

import adnetwork.AdNetworkAdapter;
import app.ads.version.AdVersion;

public final class AdMobAdapter
        extends AdNetworkAdapter
{

    /**
     * Hands the mediation platform identifier and its version to the base adapter unchanged.
     */
    public AdMobAdapter(int mediationPlatform, AdVersion mediationPlatformVersion) {
        super(mediationPlatform, mediationPlatformVersion);
    }


    @Override
    public void initialize(Context context) {
        // Uses the single-argument initialize, so no completion listener is registered and this
        // method gives callers no signal of when setup ends.
        MobileAds.initialize(context);
    }


    @Override
    public boolean isAvailable(Context context) {
        // Any exception returns false instead of propagating, including NameNotFoundException from
        // getApplicationInfo.
        try {
            PackageManager pm = context.getPackageManager();
            Bundle metaData = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;

            // metaData is null when the manifest declares no meta-data at all, and an ID that is
            // present but empty is rejected too.
            if(metaData == null
                    || TextUtils.isEmpty(
                            metaData.getString("com.google.android.gms.ads.APPLICATION_ID"))) {
                return false;
            }

            // Touches the Ad Manager SDK; a failure here means it can't be used
            int adManagerProbe = AdManagerAdView.b;
            return true;
        }
        catch(Exception ignore) {
            return false;
        }
    }


    @Override
    public Ad2 createAd(AdContext context,
                        AdContext2 adContext,
                        AdsFormat format,
                        Waterfall.Configuration.AdUnit adUnit,
                        WaterfallLoader.AdUnitListener loadingCallback)
    {
        // Banner and Banner_320x50 both map to AdSize.BANNER (320x50), Banner_300x250 to
        // MEDIUM_RECTANGLE and Banner_728x90 to LEADERBOARD, while the three interstitial and
        // three rewarded variants each share one class.
        switch(format) {
            case Interstitial:
            case InterstitialStatic:
            case InterstitialVideo:
                return new InterstitialAd2(context, adContext, format, adUnit,
                        loadingCallback);

            case Rewarded:
            case RewardedStatic:
            case RewardedVideo:
                return new RewardedAd2(context, adContext, format, adUnit,
                        loadingCallback);

            case Banner:
            case Banner_320x50:
                return new BannerAd(context, adContext, format, adUnit,
                        loadingCallback, AdSize.BANNER);

            case Banner_300x250:
                return new BannerAd(context, adContext, format, adUnit,
                        loadingCallback, AdSize.MEDIUM_RECTANGLE);

            case Banner_728x90:
                return new BannerAd(context, adContext, format, adUnit,
                        loadingCallback, AdSize.LEADERBOARD);

            default:
                // Callers must handle null here, since formats outside the cases above produce no
                // ad.
                return null;
        }
    }


    @Override
    public AdVersion getVersion() {
        // Copies the major, minor and micro parts of the SDK's VersionInfo field by field.
        VersionInfo v = MobileAds.getVersion();
        return new AdVersion(v.getMajorVersion(), v.getMinorVersion(),
                v.getMicroVersion());
    }
}

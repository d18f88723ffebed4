/*
 * Adapts a Google rewarded ad to the mediation layer's interstitial-style base: load stores the
 * loaded ad and reports success to the base and to the load callback, show gives the stored ad a
 * full-screen callback wrapping the caller's one, and destroy releases it. show works only between
 * a successful load and destroy.
 */
package app.ads.gms;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ads.error.AdError2;
import app.ads.mediation.AdCallback;
import app.ads.mediation.AdConfig;
import app.ads.mediation.AdEventListener;
import app.ads.mediation.AdRequest2;
import app.ads.mediation.InterstitialAdBase;
import io.bidmachine.AdsFormat;

/**
 * Wraps a Google rewarded ad for the mediation layer (the providers' rewarded formats). rewardedAd
 * is null until it loads and again after destroy.
 */
public final class AdPaidEventReporter extends InterstitialAdBase {
    public RewardedAd rewardedAd;

    public AdPaidEventReporter(AdRequest2 adRequest, AdsFormat format, AdConfig config) {
        super(adRequest, format, config);
    }

    @Override
    public void load(Context context, AdRequest2.Callbacks.LoadCallback loadCallback) {
        RewardedAd.load(context, this.config.adUnitId, AdRequestBuilder.build(this.request, this.config), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                // Stored before the two notifications, so a show started from either of them
                // already finds the ad.
                rewardedAd = ad;
                notifyLoaded();
                loadCallback.onLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loadCallback.onFailed();
            }
        });
    }

    @Override
    public void show(Activity activity, AdCallback adCallback) {
        if (rewardedAd != null) {
            // Set before show so the caller's callback receives the full-screen events of this
            // show.
            rewardedAd.setFullScreenContentCallback(new FullScreenAdCallback(adCallback));
            rewardedAd.show(activity, reward -> { });
            return;
        }
        ((AdEventListener) adCallback).onShowFailed(AdError2.fromMessage("InternalGAM rewarded object is null or not loaded"));
    }

    @Override
    public void destroy() {
        if (rewardedAd != null) {
            // Clearing the callback before dropping the ad keeps events of an ad still on screen
            // from reaching the old caller.
            rewardedAd.setFullScreenContentCallback(null);
            rewardedAd = null;
        }
    }
}

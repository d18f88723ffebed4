/*
 * Receives the result of a rewarded interstitial load started by
 * AdmobRewardedInterstitialProvider.doLoadAd and writes it back into that provider's fields. On
 * success it stores the ad, resets retries, stamps loadedTime, clears loadingStartTime, then
 * notifies ListenerHub listeners. On failure it clears the ad and the stamp and schedules a retry
 * through RetryLoadCallback.
 */
package admob;

import android.os.SystemClock;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import app.ads3.ListenerHub;

public final class AdmobRewardedInterstitialCallback extends RewardedInterstitialAdLoadCallback {

    public final AdmobRewardedInterstitialProvider provider;

    public AdmobRewardedInterstitialCallback(AdmobRewardedInterstitialProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd ad) {
        AdmobRewardedInterstitialProvider.LOG.debug("==> onAdLoaded, adSourceName: " + AdmobUtils.getAdSourceName(ad.getResponseInfo()));

        this.provider.rewardedInterstitialAd = ad;
        this.provider.retryScheduler.reset();
        this.provider.loadedTime = SystemClock.elapsedRealtime();
        // Clearing the in-flight stamp lets a later load start once this ad is no longer ready.
        this.provider.loadingStartTime = 0L;

        for (app.ads3.AdsEventListener adsEventListener : ListenerHub.instance.listeners) {
            adsEventListener.onAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdmobRewardedInterstitialProvider.LOG.error("==> onAdFailedToLoad, errorCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);

        this.provider.rewardedInterstitialAd = null;
        // Cleared before scheduling so the retried doLoadAd is not rejected as already loading.
        this.provider.loadingStartTime = 0L;
        this.provider.retryScheduler.scheduleRetry(new RetryLoadCallback(this));
    }

}

/*
 * Receives AdMob rewarded-interstitial load results for its provider. On success it stores the ad,
 * resets the retry helper, records the load time and tells every registered ads listener. On
 * failure it drops any held ad and hands a reload task to the provider's retry helper. Both paths
 * set loadingStartTime back to 0.
 */
package rewardedads;

import android.os.SystemClock;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import java.util.ArrayList;

import admob.AdmobRewardedInterstitialProvider;
import app.ads3.AdRetryHelper;
import app.ads3.AdsEventListener;
import app.ads3.ListenerHub;
import common.Logger2;

public final class InterstitialLoadListener extends RewardedInterstitialAdLoadCallback {
    public final AdmobRewardedInterstitialProvider owner;

    public InterstitialLoadListener( AdmobRewardedInterstitialProvider provider) {
        this.owner = provider;
    }

    @Override
    public final void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
        Logger2 logger = AdmobRewardedInterstitialProvider.LOG;
        logger.debug("==> onAdLoaded");
        AdmobRewardedInterstitialProvider provider = this.owner;
        provider.rewardedInterstitialAd = rewardedInterstitialAd;
        provider.retryScheduler.reset();
        // elapsedRealtime is a monotonic clock, so the stored load time is unaffected by
        // wall-clock changes.
        provider.loadedTime = SystemClock.elapsedRealtime();
        provider.loadingStartTime = 0;
        ArrayList listeners = ListenerHub.instance.listeners;
        // The size is read once before the loop, and listeners receive onAdLoaded in list order.
        if (!listeners.isEmpty()) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                ((AdsEventListener) listeners.get(i)).onAdLoaded();
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Logger2 logger = AdmobRewardedInterstitialProvider.LOG;
        StringBuilder sb = new StringBuilder();
        sb.append("==> onAdFailedToLoad, errorCode: ");
        sb.append(loadAdError.getCode());
        sb.append(", msg: ");
        sb.append(loadAdError.getMessage());
        logger.error(sb.toString(), null);
        AdmobRewardedInterstitialProvider provider = this.owner;
        // Nulling the ad means a failed load never leaves an older ad in place for the provider to
        // use.
        provider.rewardedInterstitialAd = null;
        provider.loadingStartTime = 0;
        AdRetryHelper retryHelper = provider.retryScheduler;
         Runnable retryTask=new com.applovin.impl.sdk.nativeAd.d_2(this);
        // The retry helper decides when the reload task runs, and the task is built around this
        // listener.
        retryHelper.scheduleRetry(retryTask::run);
    }
}

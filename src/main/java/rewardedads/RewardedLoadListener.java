package rewardedads;

import android.os.SystemClock;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import app.ads3.AdsEventListener;
import app.ads3.ListenerHub;

/**
 * The MAX rewarded ad's load listener: a load stamps the ad's time and ends the retries; a failure
 * drops the ad and retries the load (not forced), keeping the retry count.
 */
public final class RewardedLoadListener extends RewardedAdProvider.DisplayOnlyRewardedListener {
    public final RewardedAdProvider provider;

    public RewardedLoadListener(RewardedAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        RewardedAdProvider.LOG.debug("==> onAdLoaded");
        provider.retryPolicy.reset();
        // isReady counts the 4 hours from loadStartTime.
        provider.loadStartTime = SystemClock.elapsedRealtime();
        provider.loadingStartTime = 0;
        for (AdsEventListener listener : ListenerHub.instance.listeners) {
            listener.onAdLoaded();
        }
        if (provider.loadTrace != null) {
            provider.loadTrace.stop();
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        RewardedAdProvider.LOG.error("==> onAdLoadFailed, errorCode: " + maxError.getCode() + ", msg: " + maxError.getMessage(), null);
        provider.rewardedAd = null;
        provider.loadingStartTime = 0;
        provider.retryPolicy.scheduleRetry(() -> provider.doLoadAd(false));
    }
}

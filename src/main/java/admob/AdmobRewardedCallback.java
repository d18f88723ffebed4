/*
 * Full-screen lifecycle callback for one shown rewarded ad, created by
 * AdmobRewardedAdProvider.showAd with a request id and a shared reward flag. It sends showing,
 * clicked and closed events to each ListenerHub listener, tagged with the "R_Test" placement and
 * that id. On dismissal or a failed show it drops the provider's cached ad and starts a new load,
 * so the next rewarded ad is fetched right after one is used.
 */
package admob;

import com.adtiny.director.activity.AdsDebugActivity;
import com.applovin.impl.pd_2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads3.AdsEventListener;
import app.ads3.ListenerHub;
import adevents.AdEventInfo;
import app.ads4.AdType;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdmobRewardedCallback extends FullScreenContentCallback {

    public final AdmobRewardedAdProvider provider;
    /**
     * Shared with the reward listener created in showAd; read here only at dismissal.
     */
    public final AtomicBoolean rewardGranted;
    public final String requestId;
    public final RewardedAd rewardedAd;

    public AdmobRewardedCallback(AdmobRewardedAdProvider provider, AtomicBoolean rewardGranted, AdsDebugActivity.d callback, String requestId, RewardedAd rewardedAd) {
        this.provider = provider;
        this.rewardGranted = rewardGranted;
        this.requestId = requestId;
        this.rewardedAd = rewardedAd;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdmobRewardedAdProvider.LOG.debug("==> onAdDismissedFullScreenContent");

        if (this.rewardGranted.get()) {
            for (app.ads3.AdsEventListener adsEventListener : ListenerHub.instance.listeners) {
                // listeners get no reward callback from here
            }
        }
        pd_2.c("onAdClosed, rewarded: ", this.rewardGranted.get(), AdsDebugActivity.z);

        // Clearing the ad first makes isReady false; otherwise doLoadAd(false) would skip the load
        // as already loaded.
        this.provider.rewardedAd = null;
        this.provider.doLoadAd(false);

        for (AdsEventListener adsEventListener : ListenerHub.instance.listeners) {
            adsEventListener.onAdClosed(AdType.Rewarded, new AdEventInfo("R_Test", this.requestId));
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdmobRewardedAdProvider.LOG.debug("==> onAdFailedToShowFullScreenContent");
        this.provider.rewardedAd = null;
        // Forced load: the failed ad is discarded and the already-loaded check is skipped, while
        // the other doLoadAd guards still apply.
        this.provider.doLoadAd(true);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdmobRewardedAdProvider.LOG.debug("==> onAdShowedFullScreenContent, ad source name: " + AdmobUtils.getAdSourceName(this.rewardedAd.getResponseInfo()));

        for (AdsEventListener adsEventListener : ListenerHub.instance.listeners) {
            adsEventListener.onAdShowing(AdType.Rewarded, new AdEventInfo("R_Test", this.requestId));
        }
    }

    @Override
    public void onAdClicked() {
        AdmobRewardedAdProvider.LOG.debug("==> onAdClicked");
        for (AdsEventListener adsEventListener : ListenerHub.instance.listeners) {
            adsEventListener.onAdClicked(AdType.Rewarded, new AdEventInfo("R_Test", this.requestId));
        }
    }

}

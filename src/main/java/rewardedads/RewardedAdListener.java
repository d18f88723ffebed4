/*
 * Handles display-phase events of one AppLovin MAX rewarded ad shown under the fixed scene
 * "R_Test". It relays them to the shared listener hub as Rewarded events tagged with that
 * showing's impression id. The reward flag is shared with showAd: onUserRewarded sets it and
 * onAdHidden reads it, so a reward counts only if it arrives before the ad is hidden. Closing or a
 * display failure clears the provider's ad and starts a new load, so the next show uses a fresh
 * ad.
 */
package rewardedads;

import app.ads3.AdsEventListener;
import app.ads3.ListenerHub;

import adevents.AdEventInfo;
import app.ads4.AdType;

import com.adtiny.director.activity.AdsDebugActivity;
import com.applovin.impl.pd_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardedAdListener extends RewardedAdProvider.LoadOnlyRewardedListener {
    public final RewardedAdProvider owner;

    /**
     * Generated once per showing in showAd and also set as the ad's impression_id extra and given
     * to the revenue handler, so events and revenue share one id.
     */
    public final  String impressionId;
    /**
     * Starts false for each showing; only onUserRewarded sets it to true.
     */
    public final AtomicBoolean atomicBoolean;


    public RewardedAdListener(RewardedAdProvider provider, AdsDebugActivity.d debugCallback, String impressionId,  AtomicBoolean rewarded) {
        this.owner = provider;
        this.impressionId = impressionId;
        this.atomicBoolean = rewarded;
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        RewardedAdProvider.LOG.debug("==> onAdHidden, scene: R_Test");
        if (this.atomicBoolean.get()) {
            // Listeners are only touched here; no reward callback is sent to them.
            ArrayList listeners = ListenerHub.instance.listeners;
            if (!listeners.isEmpty()) {
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    ((AdsEventListener) listeners.get(i)).getClass();
                }
            }
        }
        pd_2.c("onAdClosed, rewarded: ", this.atomicBoolean.get(), AdsDebugActivity.z);
        RewardedAdProvider provider = this.owner;
        // Clearing the ad first makes isReady false, so doLoadAd(false) is not skipped as "already
        // loaded".
        provider.rewardedAd = null;
        // false keeps the usual load checks, including the 60-second in-flight window.
        provider.doLoadAd(false);
        ArrayList listeners = ListenerHub.instance.listeners;
        if (!listeners.isEmpty()) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                AdsEventListener listener = (AdsEventListener) listeners.get(i);
                listener.onAdClosed(AdType.Rewarded, new AdEventInfo("R_Test", this.impressionId));
            }
        }
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        RewardedAdProvider.LOG.debug("==> onAdClicked, scene: R_Test");
        ArrayList listeners = ListenerHub.instance.listeners;
        if (!listeners.isEmpty()) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                AdsEventListener listener = (AdsEventListener) listeners.get(i);
                listener.onAdClicked(AdType.Rewarded, new AdEventInfo("R_Test", this.impressionId));
            }
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        RewardedAdProvider.LOG.debug("==> onAdDisplayFailed, scene: R_Test, errorCode: " + maxError.getCode() + ", msg: " + maxError.getMessage());
        RewardedAdProvider provider = this.owner;
        provider.rewardedAd = null;
        // true asks doLoadAd to skip its readiness check; the unit id, loading window, foreground,
        // permission and activity checks still apply.
        provider.doLoadAd(true);
    }

    @Override
    public final void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        RewardedAdProvider.LOG.debug("==> onUserRewarded, scene: R_Test");
        // Only records the reward for onAdHidden to read; no listener is told here.
        this.atomicBoolean.set(true);
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        RewardedAdProvider.LOG.debug("==> onAdDisplayed, scene: R_Test");
        ArrayList listeners = ListenerHub.instance.listeners;
        if (!listeners.isEmpty()) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                AdsEventListener listener = (AdsEventListener) listeners.get(i);
                listener.onAdShowing(AdType.Rewarded, new AdEventInfo("R_Test", this.impressionId));
            }
        }
    }
}

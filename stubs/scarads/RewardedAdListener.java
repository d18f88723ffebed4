// Stand-in for the Unity Ads SDK's Google Mobile Ads (SCAR) adapter (renamed; not rebuilt): called members only; Google Mobile Ads has no ad to give here.
package scarads;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

/** Hands a rewarded ad's events to Unity's handler. */
public class RewardedAdListener {
    public final ScarRewardedAdHandler handler;
    public final RewardedAdLoader loader;

    public RewardedAdListener(ScarRewardedAdHandler handler, RewardedAdLoader loader) {
        this.handler = handler;
        this.loader = loader;
    }
}

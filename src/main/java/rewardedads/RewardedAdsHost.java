package rewardedads;

/** Hosts the rewarded ads of a screen; a failed load retries by refreshing its controller. */
public final class RewardedAdsHost {
    /** Reloads the host's rewarded ads. */
    public interface AdsController {
        void refresh();
    }

    public final AdsController adsController;

    public RewardedAdsHost(AdsController adsController) {
        this.adsController = adsController;
    }
}

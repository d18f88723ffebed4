/*
 * Reports each paid event of a loaded rewarded ad to AdPaidEventReporter, labelled
 * AdType.Rewarded.
 */
package admob;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads4.AdType;

public final class RewardedPaidEventListener implements OnPaidEventListener {
    public final String adUnitId;
    public final AdmobRewardedAdProvider owner;
    public final RewardedAd rewardedAd;

    public RewardedPaidEventListener(AdmobRewardedAdProvider owner, RewardedAd rewardedAd, String adUnitId) {
        this.owner = owner;
        this.rewardedAd = rewardedAd;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        // Two ad unit ids are passed: the one the loaded ad reports and the one stored at
        // construction. The call also carries the ad's response info, the paid value and the
        // provider's context.
        AdPaidEventReporter.reportPaidEvent(owner.context, AdType.Rewarded, rewardedAd.getAdUnitId(), rewardedAd.getResponseInfo(), value, "R_Test", adUnitId, null);
    }
}

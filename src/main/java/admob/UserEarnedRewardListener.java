/*
 * Marks that the user earned a rewarded ad's reward by setting a shared AtomicBoolean to true.
 */
package admob;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.concurrent.atomic.AtomicBoolean;

public final class UserEarnedRewardListener implements OnUserEarnedRewardListener {
    public final AtomicBoolean rewardGranted;

    /**
     * The flag belongs to the caller, who reads it; this listener only sets it and never clears
     * it.
     */
    public UserEarnedRewardListener(AtomicBoolean rewardGranted) {
        this.rewardGranted = rewardGranted;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        AdmobRewardedAdProvider.LOG.debug("The user earned the reward.");
        this.rewardGranted.set(true);
    }
}

/*
 * Polls AppLovin SDK initialization for up to five seconds. It hands the mediation init callback
 * to the owner's handler either as soon as initialization is seen or when the time runs out.
 */
package rewardedads;

import android.os.CountDownTimer;

import com.applovin.sdk.AppLovinSdk;

import app.ads3.MediationInitCallback;
import app.ui.tasks.SecurityTaskRunnable;

public final class InitWaitTimer extends CountDownTimer {
    public final MediationInitCallback adConfig;
    public final  MaxAdsInitializer owner;

    public InitWaitTimer( MaxAdsInitializer initializer,  MediationInitCallback initCallback) {
        // 5000 ms in total with a tick every 200 ms gives up to 25 checks before onFinish.
        super(5000L, 200L);
        this.owner = initializer;
        this.adConfig = initCallback;
    }

    @Override
    public final void onFinish() {
        this.owner.handler.post(new com.applovin.impl.mediation.r_2(2, this, this.adConfig));
    }

    @Override
    public final void onTick(long j) {
        if (AppLovinSdk.getInstance(this.owner.context).isInitialized()) {
            // Cancelling stops further ticks and keeps onFinish from firing, so only one of the
            // two posts runs.
            cancel();
            this.owner.handler.post(new SecurityTaskRunnable(1, this, this.adConfig));
        }
    }
}

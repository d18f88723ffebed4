/*
 * Runs one of three calls on a stored target, chosen by kind: 0 gives an OffsetCallback the
 * default offset 0.0f (the value LoadOffsetTask sends on failure), 1 calls y(false) on a
 * DashMediaSource, and any other kind calls g.j() on a VastRewardedActivity.
 */
package subtitle2;

import ads.SdkRegistry;

import com.belrivia.ng.sdk.rewarded.activity.VastRewardedActivity;

import io.bidmachine.media3.exoplayer.dash.DashMediaSource;

public final class RewardTask implements Runnable {
    public final int kind;
    public final Object target;

    public RewardTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((OffsetCallback) target).onOffsetLoaded(0.0f);
                break;
            case 1:
                ((DashMediaSource) target).y(false);
                break;
            default:
                VastRewardedActivity vastActivity = (VastRewardedActivity) target;
                // SdkRegistry.getInstance() runs while holding the activity's monitor; g.j() runs
                // only after that lock is released.
                synchronized (vastActivity) {
                    SdkRegistry.getInstance();
                }
                vastActivity.g.j();
                break;
        }
    }
}

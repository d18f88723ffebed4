package app.runnables;

import com.adtiny.director.activity.BaseAppOpenLandingActivity;

import app.ads6.AdProvider;
import app.ads6.AdShowListener;

/**
 * R8 merged lambda: a kind and two captured values, the switch in run(). Cases of other callers
 * are added here by their parts.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public IndexedRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                // The landing screen shows the loaded bench app-open ad instead of the primary one
                // and goes on once it closes or cannot show.
                BaseAppOpenLandingActivity activity = (BaseAppOpenLandingActivity) first;
                AdProvider provider = (AdProvider) second;
                BaseAppOpenLandingActivity.appOpenAdState = BaseAppOpenLandingActivity.AppOpenAdState.AdShown;
                provider.showAd(activity, activity.getAppOpenAdScene(), new AdShowListener() {
                    @Override
                    public void onAdCancelled() {
                        activity.handleAdNotReady();
                    }

                    @Override
                    public void onAdClosed() {
                        activity.nextAction();
                    }
                });
                return;
            }
            default:
                throw new IllegalArgumentException("IndexedRunnable case " + kind);
        }
    }
}

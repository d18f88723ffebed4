/*
 * Serves two separate callbacks through one Object field. As a fragment result listener it expects
 * a LandingActivity, and as a Task continuation it expects a CountDownLatch; the wrong argument
 * for the callback in use makes the cast throw ClassCastException. The result handler reads
 * turn_on: false goes straight to the interstitial-then-main flow, while true on API 33 and later
 * requests POST_NOTIFICATIONS when it is not already granted.
 */
package app.listeners;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.drasavik.main.ui.activity.LandingActivity;

import java.util.concurrent.CountDownLatch;

import analytics.AnalyticsLogger;
import app.ads3.AdsManager;
import app.ads3.BackToFrontAppOpenAdController;
import app.player.LandingActivityCallback;
import app.tracking.EventTracker;
import common.Logger2;

public final class LandingNotificationHandler implements androidx.fragment.app.o0_2, Continuation {
    /**
     * Either a LandingActivity or a CountDownLatch, depending on which callback this instance
     * serves.
     */
    public final Object latch;

    public LandingNotificationHandler(Object latch) {
        this.latch = latch;
    }

    @Override
    public final void e(Bundle b, String k) {

        LandingActivity l = (LandingActivity) this.latch;

        Logger2 localLogger = LandingActivity.LOGGER;

        boolean turnOn = b.getBoolean("turn_on");
        if (!turnOn) {
            LandingActivity a2 = l;
            a2.showInterstitialThenMain();
            return;
        }

        // POST_NOTIFICATIONS exists as a runtime permission only from API 33, so on older versions
        // this branch returns without navigating.
        if (Build.VERSION.SDK_INT < 33) {
            return;
        }

        String[] permissions = new String[]{"android.permission.POST_NOTIFICATIONS"};
        if (!l.launchHelper.hasPermissions(permissions)) {
            l.requestingNotificationPermission = true;

            EventTracker tracker = EventTracker.getInstance();

            AnalyticsLogger.track(
                    "scene", "LandingActivity",
                    tracker, "th_perm_req_notification");

            l.launchHelper.requestPermissions(permissions, new LandingActivityCallback(l), false, true);

            AdsManager.getInstance().getClass();
            BackToFrontAppOpenAdController controller =
                    BackToFrontAppOpenAdController.getInstance();
            controller.getClass();

            // Stores SystemClock.elapsedRealtime as the app-open controller's lastShowTime right
            // after the permission request is launched.
            controller.lastShowTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final Object then(Task task) {
        CountDownLatch latch = (CountDownLatch) this.latch;
        // Runs when the task completes, whether it succeeded or not, and counts the latch down
        // once; null is the continuation's result.
        latch.countDown();
        return null;
    }
}

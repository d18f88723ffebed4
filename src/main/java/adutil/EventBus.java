package adutil;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the ad SDK's measurement and UI work on the main thread, in the order posted.
 */
public final class EventBus {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private EventBus() {
    }

    public static void post(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}

// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): posts
// to the main thread.
package app.util;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static void post(Runnable task) {
        HANDLER.post(task);
    }
}

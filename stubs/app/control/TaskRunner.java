// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): runs
// the renderer's tasks on the main thread.
package app.control;

import android.os.Handler;
import android.os.Looper;

public final class TaskRunner {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private TaskRunner() {
    }

    public static void post(Runnable task) {
        HANDLER.post(task);
    }
}

// Stand-in for the BidMachine MRAID adapter's internals (renamed into app packages; not rebuilt): called members only. No MRAID creative is ever shown here.
package concurrency;

import android.os.Handler;
import android.os.Looper;

/** Runs the adapter's view work (web views are made and paused there) on the main thread. */
public final class TaskRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskRunner() {
    }

    public static void execute(Runnable task) {
        MAIN.post(task);
    }
}

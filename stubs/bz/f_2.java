// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package bz;

import java.io.Closeable;
import java.io.Flushable;

/** Stream helpers: flush and close, ignoring failures. */
public class f_2 {
    private static final java.util.concurrent.ExecutorService BACKGROUND =
            java.util.concurrent.Executors.newSingleThreadExecutor();

    /** Runs the task on the SDK's background thread. */
    public static void l(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void d(Flushable flushable) {
        try {
            if (flushable != null) flushable.flush();
        } catch (Exception ignored) {
        }
    }

    public static void a(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (Exception ignored) {
        }
    }
}

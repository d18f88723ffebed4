package common;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * Runs the consumer once on the main thread after a burst of schedule() calls has settled;
 * cancel() drops a pending run.
 */
public class Debouncer<T> {
    public static final long DELAY_MS = 500L;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Consumer<T> consumer;
    public final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            consumer.accept(null);
        }
    };

    public Debouncer(Consumer<T> consumer) {
        this.consumer = consumer;
    }

    public void schedule() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, DELAY_MS);
    }

    public void cancel() {
        handler.removeCallbacks(runnable);
    }
}

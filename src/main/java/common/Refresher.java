package common;

import java.util.function.Consumer;

/**
 * Runs the consumer once on the main thread DELAY_MS after the first schedule() of a run of calls;
 * calls made meanwhile join that run, so a steady stream of calls still runs it every DELAY_MS.
 */
public class Refresher<T> extends Debouncer<T> {
    private volatile boolean pending;
    private final Runnable refresh = () -> {
        pending = false;
        runnable.run();
    };

    public Refresher(Consumer<T> consumer) {
        super(consumer);
    }

    @Override
    public void schedule() {
        if (!pending) {
            pending = true;
            handler.postDelayed(refresh, DELAY_MS);
        }
    }

    @Override
    public void cancel() {
        handler.removeCallbacks(refresh);
        pending = false;
    }
}

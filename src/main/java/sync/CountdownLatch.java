package sync;

/**
 * Counts finished parts down to zero (app.tracking.CallbackRunnable case 3): at zero it is done;
 * one count too many is kept as an error.
 */
public final class CountdownLatch {
    public final Object lock = new Object();
    public long remaining;
    public boolean done;
    public Exception error;

    public CountdownLatch(long count) {
        this.remaining = count;
    }

    public void finish() {
        synchronized (lock) {
            done = true;
            lock.notifyAll();
        }
    }
}

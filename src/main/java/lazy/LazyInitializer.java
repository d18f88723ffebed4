package lazy;

/** Runs its work once, on the first call of init(); later calls do nothing. */
public final class LazyInitializer {
    private final Runnable work;
    private boolean done;

    public LazyInitializer(Runnable work) {
        this.work = work;
    }

    public synchronized void init() {
        if (!done) {
            done = true;
            work.run();
        }
    }

    public synchronized boolean isDone() {
        return done;
    }
}

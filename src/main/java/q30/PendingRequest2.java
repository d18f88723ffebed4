package q30;

/** A request waiting for a click: callback() runs what it was given, once. */
public final class PendingRequest2 {
    public Runnable action;

    public PendingRequest2(Runnable action) {
        this.action = action;
    }

    public void callback() {
        Runnable pending = action;
        action = null;
        if (pending != null) {
            pending.run();
        }
    }
}

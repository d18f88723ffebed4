package app.callback;

/**
 * Holds a presenter's listener; the listener's outer is the presenter, whose view is refreshed when
 * the background play notification changes (MediaNotificationTask kind 1).
 */
public final class CallbackWrapper {

    /** A presenter's listener. */
    public static final class Listener {
        public final Presenter outer;

        public Listener(Presenter outer) {
            this.outer = outer;
        }
    }

    /** A presenter with its (possibly detached) view. */
    public static class Presenter {
        public Object view;
    }

    public final Listener callback;

    public CallbackWrapper(Listener callback) {
        this.callback = callback;
    }
}

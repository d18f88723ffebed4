package listeners;

/** A listener and what it is handed, delivered on a worker (app.notification.ScanTaskRunnable case 2). */
public final class ListenerRegistry {
    public interface Listener {
        void onReceive(Payload payload);
    }

    /** What a listener receives: a kind and its value. */
    public static final class Payload {
        public final String kind;
        public final Object value;

        public Payload(String kind, Object value) {
            this.kind = kind;
            this.value = value;
        }
    }
}

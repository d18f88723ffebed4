// Stand-in for the listener set of an ad SDK's media3 player fork (renamed; not rebuilt): called members only.
package a00;

public final class EventDispatcher {
    private EventDispatcher() {
    }

    /** One event, handed to each listener. */
    public interface Event {
        void invoke(Object listener);
    }
}

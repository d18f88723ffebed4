package v4;

/**
 * Events that a listener list hands to each of its listeners.
 */
public final class ConsumerRegistry {

    /**
     * One event: invoked once for every registered listener.
     */
    public interface Consumer2 {
        void invoke(Object listener);
    }
}

// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package bz;

import java.util.ArrayList;
import java.util.List;

/** The SDK's event bus: events posted are handed to each subscriber. */
public final class EventBus {
    private static final List<Subscriber> SUBSCRIBERS = new ArrayList<>();

    public static void post(Object event) {
        for (Subscriber subscriber : new ArrayList<>(SUBSCRIBERS)) {
            subscriber.onEvent(event);
        }
    }

    /** Told of each event. */
    public interface Subscriber {
        void onEvent(Object event);
    }
}

// Stand-in for an internal class of Google's data transport runtime (Firebase event store; not served): called members only.
package transport;

import delivery.DeliveryPriority;

public final class EventContextImpl extends EventContext {
    public EventContextImpl(String backendName, DeliveryPriority priority) {
        super(backendName, priority);
    }

    public EventContextImpl withPriority(DeliveryPriority priority) {
        return new EventContextImpl(backendName, priority);
    }
}

// Stand-in for an internal class of Google's data transport runtime (Firebase event store; not served): called members only.
package transport;

import delivery.DeliveryPriority;

/** Where events go: a backend and a delivery priority. */
public abstract class EventContext {
    public final String backendName;
    public final DeliveryPriority priority;

    protected EventContext(String backendName, DeliveryPriority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}

// Stand-in for an internal class of Google's data transport runtime (Firebase event store; not served): called members only.
package eventstore;

import transport.EventContext;
import transport.EventRecord;

public final class StoredEventImpl implements StoredEvent {
    private final long id;
    private final EventContext context;
    private final EventRecord event;

    public StoredEventImpl(long id, EventContext context, EventRecord event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public EventContext getContext() {
        return context;
    }

    @Override
    public EventRecord getEvent() {
        return event;
    }
}

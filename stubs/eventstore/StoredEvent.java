// Stand-in for an internal class of Google's data transport runtime (Firebase event store; not served): called members only.
package eventstore;

import transport.EventContext;
import transport.EventRecord;

public interface StoredEvent {
    long getId();

    EventContext getContext();

    EventRecord getEvent();
}

// Stand-in for an internal class of Google's data transport runtime (Firebase event store; not served): called members only.
package eventstore;

public final class EventStoreSettings {
    private final int batchSize;

    public EventStoreSettings(int batchSize) {
        this.batchSize = batchSize;
    }

    /** How many events one upload takes at most. */
    public int getBatchSize() {
        return batchSize;
    }
}

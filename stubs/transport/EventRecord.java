// Stand-in for an internal class of Google's data transport runtime (Firebase event store; not served): called members only.
package transport;

import java.util.HashMap;
import java.util.Map;

/** One stored event: its payload and its metadata (name to value). */
public final class EventRecord {
    public final byte[] payload;
    public final Map<String, String> metadata;

    public EventRecord(byte[] payload, Map<String, String> metadata) {
        this.payload = payload;
        this.metadata = metadata;
    }

    public Builder toBuilder() {
        Builder builder = new Builder(payload);
        builder.metadata.putAll(metadata);
        return builder;
    }

    public static final class Builder {
        private final byte[] payload;
        private final Map<String, String> metadata = new HashMap<>();

        Builder(byte[] payload) {
            this.payload = payload;
        }

        public Builder addMetadata(String name, String value) {
            metadata.put(name, value);
            return this;
        }

        public EventRecord build() {
            return new EventRecord(payload, new HashMap<>(metadata));
        }
    }
}

// Stand-in for the protobuf well-known types the ad SDKs carry (R8-renamed; not rebuilt): called members only; the messages hold what they are built with.
package com.ralrero.protobuf;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Struct {
    private final Map<String, Value> fields;

    private Struct(Map<String, Value> fields) {
        this.fields = fields;
    }

    public Map<String, Value> getFieldsMap() {
        return fields;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(Struct prototype) {
        return new Builder().mergeFrom(prototype);
    }

    public static final class Builder {
        private final LinkedHashMap<String, Value> fields = new LinkedHashMap<>();

        public Builder putFields(String key, Value value) {
            fields.put(key, value);
            return this;
        }

        /** Takes the other's fields, replacing those with the same keys. */
        public Builder mergeFrom(Struct other) {
            fields.putAll(other.fields);
            return this;
        }

        public Struct buildPartial() {
            return build();
        }

        public Struct build() {
            return new Struct(new LinkedHashMap<>(fields));
        }
    }
}

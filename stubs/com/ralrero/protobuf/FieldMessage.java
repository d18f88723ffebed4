// Stand-in for the protobuf runtime the ad SDKs carry (R8-renamed; not rebuilt): called members only; a message holds what it is built with.
package com.ralrero.protobuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A message whose fields are kept by name: its builder sets and adds them, build() takes a copy,
 * and the message's getters read them back (an unset field reads as its default).
 */
public abstract class FieldMessage implements Message {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    protected FieldMessage(Builder<?> builder) {
        for (Map.Entry<String, Object> e : builder.fields.entrySet()) {
            Object value = e.getValue();
            fields.put(e.getKey(), value instanceof List ? Collections.unmodifiableList(new ArrayList<>((List<?>) value)) : value);
        }
    }

    protected boolean has(String name) {
        return fields.containsKey(name);
    }

    @SuppressWarnings("unchecked")
    protected <T> T get(String name, T unset) {
        Object value = fields.get(name);
        return value == null ? unset : (T) value;
    }

    @SuppressWarnings("unchecked")
    protected <T> List<T> list(String name) {
        Object value = fields.get(name);
        return value == null ? Collections.<T>emptyList() : (List<T>) value;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + fields;
    }

    /** Keeps the fields set on it; a builder handed in as a value is built first. */
    public abstract static class Builder<B extends Builder<B>> implements Message.Builder {
        private final Map<String, Object> fields = new LinkedHashMap<>();

        @SuppressWarnings("unchecked")
        protected B set(String name, Object value) {
            fields.put(name, value instanceof Message.Builder ? ((Message.Builder) value).build() : value);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        protected B add(String name, Object value) {
            List<Object> values = (List<Object>) fields.get(name);
            if (values == null) {
                fields.put(name, values = new ArrayList<>());
            }
            values.add(value instanceof Message.Builder ? ((Message.Builder) value).build() : value);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        protected B addAll(String name, Iterable<?> values) {
            for (Object value : values) {
                add(name, value);
            }
            return (B) this;
        }
    }
}

// Stand-in for the protobuf well-known types the ad SDKs carry (R8-renamed; not rebuilt): called members only; the messages hold what they are built with.
package com.ralrero.protobuf;

public final class Value {
    private final String stringValue;

    private Value(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String stringValue;

        public Builder setStringValue(String value) {
            this.stringValue = value;
            return this;
        }

        public Value build() {
            return new Value(stringValue);
        }
    }
}

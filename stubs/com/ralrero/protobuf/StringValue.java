// Stand-in for the protobuf well-known types the ad SDKs carry (R8-renamed; not rebuilt): called members only; the messages hold what they are built with.
package com.ralrero.protobuf;

public final class StringValue {
    private final String value;

    private StringValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static StringValue of(String value) {
        return new StringValue(value);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String value = "";

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public StringValue build() {
            return new StringValue(value);
        }
    }
}

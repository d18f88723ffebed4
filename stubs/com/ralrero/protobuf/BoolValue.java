// Stand-in for the protobuf well-known types the ad SDKs carry (R8-renamed; not rebuilt): called members only; the messages hold what they are built with.
package com.ralrero.protobuf;

public final class BoolValue implements Message {
    private final boolean value;

    private BoolValue(boolean value) {
        this.value = value;
    }

    public static BoolValue of(boolean value) {
        return new BoolValue(value);
    }
}

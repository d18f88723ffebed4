// Stand-in for the protobuf well-known types the ad SDKs carry (R8-renamed; not rebuilt): called members only; the messages hold what they are built with.
package com.ralrero.protobuf;

public final class UInt32Value {
    private final int value;

    public UInt32Value(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

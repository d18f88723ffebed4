// Stand-in for the protobuf runtime the ad SDKs carry (R8-renamed; not rebuilt): called members only; a message holds what it is built with.
package com.ralrero.protobuf;

/** A message packed as an extension. */
public final class Any implements Message {
    private final Message message;

    private Any(Message message) {
        this.message = message;
    }

    public static Any pack(Message message) {
        return new Any(message);
    }
}

// Stand-in for the protobuf runtime the ad SDKs carry (R8-renamed; not rebuilt): called members only; a message holds what it is built with.
package com.ralrero.protobuf;

/** A protocol message. */
public interface Message {
    /** Builds a message from what is set on it. */
    interface Builder {
        Message build();
    }
}

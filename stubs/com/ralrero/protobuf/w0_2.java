// Stand-in for the protobuf runtime the ad SDKs carry (R8-renamed; not rebuilt): called members only.
package com.ralrero.protobuf;

/** A list of strings kept as given (text or bytes). */
public interface w0_2 {
    Object getRaw(int index);
}

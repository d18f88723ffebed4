// Stand-in for the protobuf runtime the ad SDKs carry (R8-renamed; not rebuilt): called members only.
package com.ralrero.protobuf;

import java.nio.charset.StandardCharsets;

/** Helpers of generated messages for string fields kept as text or bytes. */
public final class o0_2 {
    private o0_2() {
    }

    /** Writes a string field (the coded output stand-in keeps no bytes, so nothing is written). */
    public static void writeString(o_2 output, int number, Object value) {
    }

    /** The encoded size of a string without its tag: its length's varint and its bytes. */
    public static int computeStringSizeNoTag(Object value) {
        int length = text(value).getBytes(StandardCharsets.UTF_8).length;
        return o_2.m(length) + length;
    }

    private static String text(Object value) {
        return value instanceof byte[] ? new String((byte[]) value, StandardCharsets.UTF_8) : String.valueOf(value);
    }
}

// Stand-in for the protobuf runtime's coded output bundled by an ad SDK (R8-renamed; not rebuilt): called members only.
package com.ralrero.protobuf;

public class o_2 {
    /** The bytes an int32 takes as a varint (negative values take ten). */
    public static int m(Integer value) {
        int v = value;
        if (v < 0) {
            return 10;
        }
        int size = 1;
        while ((v & ~0x7F) != 0) {
            size++;
            v >>>= 7;
        }
        return size;
    }
}

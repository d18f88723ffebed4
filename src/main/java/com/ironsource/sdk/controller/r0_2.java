package com.ironsource.sdk.controller;

import androidx.datastore.preferences.protobuf.w_2;

/**
 * R8 helpers: b() is an unboxed enum value's stored code (its ordinal), c() an outlined hash step.
 */
public final class r0_2 {
    private r0_2() {
    }

    /** The stored code of an unboxed enum value (1..n) of the licence downgrade kinds. */
    public static int b(int value) {
        return w_2.a(value);
    }

    /** One hash step over a float: (seed + its bits) * multiplier. */
    public static int c(float value, int seed, int multiplier) {
        return (seed + Float.floatToIntBits(value)) * multiplier;
    }
}

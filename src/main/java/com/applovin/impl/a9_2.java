package com.applovin.impl;

/** R8 outlined string helper: the prefix, the number, then the suffix. */
public final class a9_2 {
    private a9_2() {
    }

    public static String a(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}

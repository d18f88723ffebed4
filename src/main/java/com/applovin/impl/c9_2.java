package com.applovin.impl;

/**
 * Outlined string building (R8).
 */
public final class c9_2 {
    private c9_2() {
    }

    /** Appends a text, a number and a second text. */
    public static void e(StringBuilder sb, String before, long value, String after) {
        sb.append(before).append(value).append(after);
    }
}

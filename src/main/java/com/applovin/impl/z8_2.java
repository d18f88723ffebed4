package com.applovin.impl;

/**
 * Outlined string building (R8).
 */
public final class z8_2 {
    private z8_2() {
    }

    /** Appends a text and a closing character and returns the whole text. */
    public static String b(StringBuilder sb, String text, char end) {
        sb.append(text);
        sb.append(end);
        return sb.toString();
    }
}

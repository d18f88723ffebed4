package com.applovin.impl;

/** Outlined helper (R8): first + second + third + the number + last. */
public final class w8_2 {
    private w8_2() {
    }

    public static String b(int number, String first, String second, String third, String last) {
        return first + second + third + number + last;
    }
}

/*
 * Joins two strings with +, so a null part becomes the text "null".
 */
package util;

/**
 * String helpers.
 */
public final class Strings {

    public static String concat(String first, String second) {
        return first + second;
    }
}

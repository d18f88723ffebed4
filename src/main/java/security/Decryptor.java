package security;

import common.Logger2;

/**
 * Turns the code's hidden strings into their values. The hidden strings of this build are kept as
 * they are given: none is decoded, so a value comes back as stored.
 */
public final class Decryptor {
    public static final Logger2 LOG = new Logger2("Decryptor");
    public static final String DEFAULT_KEY = "";

    public static String decrypt(String key, String data) {
        return data;
    }
}

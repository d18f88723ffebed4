package com.moloco.sdk.internal.services.usertracker;

/**
 * Validates that bytes match expected file signatures (magic bytes).
 */
public final class FileSignatureMatcher {

    /**
     * Checks if the byte array matches the signature.
     * The signature is expected to start at index 8.
     *
     * @param bytes The encoded bytes.
     * @param signature The signature values (0-255).
     * @return true if it matches.
     */
    public static final boolean matchesAfterHeader(byte[] bytes, int... signature) {
        // With fewer than 8 + signature.length bytes there is no match, and no index runs past the
        // end. For example, 4 signature values need at least 12 bytes.
        if (bytes.length < 8 + signature.length) return false;
        for (int i = 0; i < signature.length; i++) {
            // Masking with 0xFF maps the signed byte into 0..255, so a byte of -1 matches a
            // signature value of 255.
            if ((bytes[8 + i] & 0xFF) != signature[i]) return false;
        }
        return true;
    }

    /**
     * Checks if the byte array matches the signature at the start (index 0).
     */
    public static final boolean matchesAtStart(byte[] bytes, int... signature) {
        if (bytes.length < signature.length) return false;
        for (int i = 0; i < signature.length; i++) {
            if ((bytes[i] & 0xFF) != signature[i]) return false;
        }
        return true;
    }
}

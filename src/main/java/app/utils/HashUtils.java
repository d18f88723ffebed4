/*
 * Hashes a string's UTF-8 bytes with MD5 or SHA-1 through MessageDigest and spells the digest in
 * lower-case hex, two digits per byte.
 */
package app.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Lower-case hex digests of a string's UTF-8 bytes; null when the algorithm is missing. */
public final class HashUtils {
    private HashUtils() {
    }

    public static String md5(String value) {
        return digest("MD5", value);
    }

    public static String sha1(String value) {
        return digest("SHA-1", value);
    }

    static String digest(String algorithm, String value) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Masking with 0xff keeps each byte in 0..255, so byte -1 prints as "ff" rather
                // than as a sign-extended value.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}

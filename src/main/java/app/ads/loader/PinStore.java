/*
 * Keeps a lock PIN under the "LockPin" preference: setPin stores only a hex digest string of the
 * PIN, and hasPin reports whether a non-empty value is stored.
 */
package app.ads.loader;

import android.content.Context;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import common.Logger2;
import prefs.PreferenceStore;
import app.settings2.AppPrefs;

public final class PinStore {

    public static final Logger2 LOG = new Logger2(Logger2.createTag(""));
    public final Context context;

    public PinStore(Context context) {
        this.context = context;
    }

    /**
     * False for both a missing and an empty stored value.
     */
    public boolean hasPin() {
        PreferenceStore prefs = AppPrefs.PREFS;
        return prefs.getString(context, "LockPin", null) != null
                && !prefs.getString(context, "LockPin", null).isEmpty();
    }

    /**
     * A null or empty PIN is ignored, so this cannot clear an existing one. If hashString returns
     * null, that null is what putString receives.
     */
    public void setPin(String pin) {
        if (TextUtils.isEmpty(pin)) {
            return;
        }
        String pinEncode = hashString(pin);
        AppPrefs.PREFS.putString(context, "LockPin", pinEncode);
    }

    // Hex of the SHA-1 digest followed by the hex of a second digest
    public static String hashString(String string) {
        // The result is 40 SHA-1 hex characters then 32 MD5 hex characters, 72 uppercase
        // characters in all. Null input or a missing algorithm gives null. The bytes use the
        // platform default charset.
        if (string == null) {
            return null;
        }

        String SHA1_STR = "SHA-1";
        String SECOND_STR = "MD5";
        String algorithm = SHA1_STR;
        try {
            byte[] bytes = string.getBytes();
            algorithm = SHA1_STR;
            byte bytesSha1[] = MessageDigest.getInstance(SHA1_STR).digest(bytes);
            // algorithm is updated before each getInstance, so the log names the digest that was
            // missing.
            algorithm = SECOND_STR;
            byte bytesSecond[] = MessageDigest.getInstance(SECOND_STR).digest(bytes);

            return bytesToHex(bytesSha1) + bytesToHex(bytesSecond);
        } catch (NoSuchAlgorithmException e) {
            LOG.error("Failed to encode string because of missing algorithm: " + algorithm, null);
        }

        return null;
    }

    public static String bytesToHex(byte[] bytes) {
        final String hex = "0123456789ABCDEF";
        StringBuilder stringBuilder = new StringBuilder();

        for (byte aByte : bytes) {
            // Masking before shifting keeps the sign bit out. Byte -1 (0xFF) gives indexes 15 and
            // 15, which is "FF", and byte 0x0A gives "0A". The output is twice as long as the
            // array.
            int firstIndex = (aByte & 0xF0) >> 4;
            int secondIndex = aByte & 0x0F;
            stringBuilder.append(hex.charAt(firstIndex));
            stringBuilder.append(hex.charAt(secondIndex));
        }

        return stringBuilder.toString();
    }
}

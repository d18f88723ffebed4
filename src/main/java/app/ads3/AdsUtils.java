/*
 * Static helpers: one builds an upper-case MD5 hex fingerprint of the device's Android ID, and one
 * checks whether a timestamp on the elapsed-realtime clock is younger than a given number of
 * hours.
 */
package app.ads3;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import common.Logger2;
import logging.LogUtil;

public final class AdsUtils {

    public static final Logger2 logger = new Logger2("AdsUtils");

    public static String getHashedAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        LogUtil.log("android_id:", androidId, logger);

        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes());
            StringBuilder stringBuilder = new StringBuilder();
            int length = digest.length;
            for (int i = 0; i < length; i++) {
                // OR-ing with 0x100 forces three hex digits, so substring(1, 3) keeps a
                // zero-padded pair; for example, byte 0x0A gives "10a" and then "0a". The 16
                // digest bytes give 32 characters.
                stringBuilder.append(Integer.toHexString(digest[i] & 0xFF | 0x100).substring(1, 3));
            }
            return stringBuilder.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            logger.error(null, e);

            return null;
        }
    }

    public static boolean isWithinHours(int hours, long timeMs) {
        long now = SystemClock.elapsedRealtime();
        long offset = now - timeMs;
        // timeMs must come from SystemClock.elapsedRealtime(). The long literal keeps the product
        // from overflowing int; for example, 2 hours is 7,200,000 ms.
        long expiredTime = hours * 3600000L;

        return offset < expiredTime;
    }

}

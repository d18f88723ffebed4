/*
 * Checks Build.MANUFACTURER and Build.BRAND against one maker's name, ignoring case; either match
 * is enough.
 */
package rom;

import android.os.Build;

/** What the phone's maker is. */
public final class RomUtils {
    private RomUtils() {
    }

    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER) || "samsung".equalsIgnoreCase(Build.BRAND);
    }
}

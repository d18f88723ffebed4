// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package storage;

import android.content.SharedPreferences;

/** Reads and writes one text value of the SDK's preferences. */
public final class PrefsStore {
    public static String getString(SharedPreferences preferences, String key) {
        return preferences.getString(key, null);
    }

    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}

// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package z30;

import android.content.SharedPreferences;

/** Text values of the SDK's preferences. */
public final class q_2 {
    public static String c(SharedPreferences preferences, String key) {
        return preferences.getString(key, null);
    }

    public static void f(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void g(SharedPreferences preferences, String key) {
        preferences.edit().remove(key).apply();
    }
}

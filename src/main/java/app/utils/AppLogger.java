/*
 * Thin wrappers over android.util.Log under several names: d and both log overloads write at debug
 * level, w at warning level, and e, error and logError at error level.
 */
package app.utils;

import android.util.Log;

/** Tag-and-message logger of the ad SDK code; writes through android.util.Log. */
public final class AppLogger {
    private AppLogger() {
    }

    public static void d(String tag, String message) {
        // String.valueOf turns a null message into the text "null", so Log is never handed a null
        // message.
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, String message, Throwable t) {
        Log.d(tag, String.valueOf(message), t);
    }

    public static void w(String tag, String message, Throwable t) {
        Log.w(tag, String.valueOf(message), t);
    }

    public static void e(String tag, String message, Throwable t) {
        Log.e(tag, String.valueOf(message), t);
    }

    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, String.valueOf(message), t);
    }

    public static void logError(String tag, String message, Throwable t) {
        Log.e(tag, String.valueOf(message), t);
    }
}

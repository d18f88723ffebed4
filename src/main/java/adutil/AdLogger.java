package adutil;

import android.util.Log;

/**
 * Logger of the ad SDK code paths: a tagged line, or a caught failure.
 */
public final class AdLogger {
    private static final String TAG = "AdLogger";

    private AdLogger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logError(Throwable t) {
        Log.w(TAG, String.valueOf(t), t);
    }
}

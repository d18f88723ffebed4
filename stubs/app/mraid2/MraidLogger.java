// Stand-in for the MRAID ad renderer of the ad SDKs (renamed into the app's packages; not rebuilt): called members only. No ad is ever shown here.
package app.mraid2;

import android.util.Log;

import kotlin.jvm.functions.Function0;

public final class MraidLogger {
    private MraidLogger() {
    }

    public static void logError(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error), error);
    }

    /** The message is built only when debug logging is on. */
    public static void logLazy(String tag, Function0<String> message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message.invoke());
        }
    }

    public static void logErrorLazy(String tag, Function0<String> message) {
        Log.e(tag, message.invoke());
    }
}

// Stand-in for the MRAID ad renderer of the ad SDKs (renamed into the app's packages; not rebuilt): called members only. No ad is ever shown here.
package app.mraid2;

import android.util.Log;

public final class MraidLogger {
    private MraidLogger() {
    }

    public static void logError(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error), error);
    }
}

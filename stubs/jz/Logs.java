// Stand-in for the MRAID ad renderer of the ad SDKs (renamed into the app's packages; not rebuilt): called members only. No ad is ever shown here.
package jz;

import android.util.Log;

public final class Logs {
    private Logs() {
    }

    /** Logs a line at the given android.util.Log priority. */
    public static void log(String tag, String message, int priority) {
        Log.println(priority, tag, message);
    }
}

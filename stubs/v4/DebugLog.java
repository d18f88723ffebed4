// Stand-in for an ExoPlayer 2 internal under its renamed name (the library is not on the class path; the app plays through media3): called members only.
package v4;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String message, String tag) {
        Log.d(tag, message);
    }
}

package logging;

import android.util.Log;

/** Logger of the network metrics code; writes through android.util.Log. */
public final class AppLogger {
    private static final AppLogger INSTANCE = new AppLogger();
    private static final String TAG = "NetworkMetrics";

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d(TAG, message);
    }
}

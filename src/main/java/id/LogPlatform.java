package id;

import android.util.Log;

/** Where the log set-up reports its own problems. */
public class LogPlatform {
    public static final LogPlatform current = new LogPlatform();

    public void warnAlreadyInitialized() {
        Log.w("LogFacade", "The log facade is already initialized; the new settings replace the old ones.");
    }
}

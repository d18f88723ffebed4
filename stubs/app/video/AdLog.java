// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): its
// logger, writing to Android's log.
package app.video;

import android.util.Log;

public final class AdLog {
    private AdLog() {
    }

    public static void log(Object tag, String format, boolean error, Object... args) {
        String text = args.length == 0 ? format : String.format(format, args);
        if (error) {
            Log.e(String.valueOf(tag), text);
        } else {
            Log.d(String.valueOf(tag), text);
        }
    }

    public static void logThrowable(Throwable t) {
        Log.e("AdLog", String.valueOf(t), t);
    }
}

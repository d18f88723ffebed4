// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here.
package debug;

import android.util.Log;

/** The SDK's debug log. */
public class DebugLog {
    public static final DebugLog logger = new DebugLog();

    public static void d(String format, Object... args) {
        Log.d("DebugLog", String.format(format, args));
    }

    public void log(String tag, String format, int level, Object[] args) {
        Log.println(level, tag, String.format(format, args));
    }
}

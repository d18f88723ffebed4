// Stand-in for the BidMachine MRAID SDK's utilities (renamed into a plain package; not rebuilt).
package common;

import android.os.Handler;
import android.os.Looper;

public final class Utils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Utils() {
    }
}

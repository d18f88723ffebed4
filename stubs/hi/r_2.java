// Stand-in for an ExoPlayer/media3 internal class of an ad SDK's player fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package hi;

import android.util.Log;

public class r_2 {
    public static void d(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}

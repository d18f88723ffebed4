// Stand-in for the error reporter of the VAST video ad renderer of the ad SDKs (renamed into the app's packages; not rebuilt): called members only. No report leaves the device.
package adsupport;

import android.content.Context;

public final class ErrorReporter {
    /** The last error code reported. */
    public static int lastCode;

    public static void report(int code, Context context) {
        lastCode = code;
    }
}

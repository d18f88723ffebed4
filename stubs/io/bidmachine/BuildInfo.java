// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here.
package io.bidmachine;

import android.content.Context;

public class BuildInfo {
    /** The SDK's build description for the app's context. */
    public static String a(Context context) {
        return "BidMachine (not started)";
    }
}

// Stand-in for an internal class of the Mintegral ad SDK (not rebuilt): called members only; the SDK's debug log is off here.
package com.mbridge.msdk.foundation.tools;

/** The SDK's debug log. */
public final class q0_2 {
    public static void b(String tag, String message) {
    }

    public static void a(String tag, String message) {
    }
}

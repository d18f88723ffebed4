// Stand-in for an internal class of the Vungle (Liftoff) SDK (not rebuilt): called members only. The
// SDK never starts here, so it only keeps the last reason it is handed.
package com.vungle.ads.internal.session;

public class UnclosedAdDetector {
    public String lastReason;

    public static void a(UnclosedAdDetector detector, String reason) {
        detector.lastReason = reason;
    }
}

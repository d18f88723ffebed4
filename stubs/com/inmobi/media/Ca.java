// Stand-in for an InMobi SDK internal (not rebuilt): called members only. The SDK's ad web view
// callbacks answer as an SDK that was never started: no ad, nothing to do.
package com.inmobi.media;

public final class Ca {
    private Ca() {
    }

    public static void a(Ca ca, boolean isGooglePage, String url) {
    }

    public static void a(Ca ca, int index) {
    }

    public static void c(Ca ca, String value) {
    }
}

// Stand-in for an InMobi SDK internal (not rebuilt): called members only; a lazy value of an SDK
// that was never started.
package com.inmobi.media;

public final class C9 {
    private C9() {
    }

    public static Object b() { return null; }
}

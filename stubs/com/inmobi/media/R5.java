// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here, so it does nothing and holds no value.
package com.inmobi.media;

public final class R5 {
    private R5() {
    }

    public static Object a(Uc source) {
        return null;
    }
}

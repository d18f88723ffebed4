// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here, so it does nothing and holds no value.
package com.inmobi.media;

public final class pb_2 {
    private pb_2() {
    }

    public static Object a(qb_2 target, W value) {
        return null;
    }
}

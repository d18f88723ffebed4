// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here, so it does nothing and holds no value.
package com.inmobi.media;

public final class oh_2 {
    private oh_2() {
    }

    public static void a(Object callback, sh_2 target) {
    }
}

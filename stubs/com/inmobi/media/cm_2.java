// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here, so it does nothing and holds no value.
package com.inmobi.media;

public class cm_2 {
    public static Object h(cm_2 target) {
        return null;
    }

    public static Object e(cm_2 target) {
        return null;
    }
}

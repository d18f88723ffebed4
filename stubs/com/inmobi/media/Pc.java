// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here, so it does nothing and holds no value.
package com.inmobi.media;

import com.inmobi.ads.InMobiNative;

public class Pc {
    public static Object e(Pc target, InMobiNative ad) {
        return null;
    }
}

// Stand-in for the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class sa_2 extends g1_2 {
    public static void a(sa_2 target, AdMetaInfo info) {
    }

    public static void a(sa_2 target) {
    }
}

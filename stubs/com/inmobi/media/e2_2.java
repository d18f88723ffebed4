// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class e2_2 {
    public static void b(e2_2 target, AdMetaInfo info) {
    }

    public static void a(e2_2 target, AdMetaInfo info) {
    }
}

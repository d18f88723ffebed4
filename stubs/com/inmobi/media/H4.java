// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.inmobi.media;

public class H4 {
    public static void a(H4 ad) {
    }
}

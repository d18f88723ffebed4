// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.inmobi.media;

public class Do {
    public static void a(Do target) {
    }
}

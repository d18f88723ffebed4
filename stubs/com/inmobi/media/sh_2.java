// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.inmobi.media;

public class sh_2 {
    public static void a(Object callback, sh_2 target) {
    }
}

// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.inmobi.media;

public class Uk {
    public static void b(Uk target) {
    }

    public static void c(Uk target) {
    }
}

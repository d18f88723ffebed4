// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.inmobi.media;

public class Fc {
    public static void a(J2 source, Fc target) {
    }
}

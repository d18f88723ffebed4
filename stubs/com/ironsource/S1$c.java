// Stand-in for an internal class of the ironSource ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.ironsource;

public class S1$c {
    public static void b(S1 target, String value, S1.d_2 listener) {
    }
}

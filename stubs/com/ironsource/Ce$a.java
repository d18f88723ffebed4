// Stand-in for an internal class of the ironSource ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.ironsource;

public class Ce$a {
    public static void c(te first, pe_2 second, c9_2 third) {
    }

    public static void b(ne_2 first, te second) {
    }
}

// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here, so it holds no value.
package com.inmobi.media;

public class pi_2 {
    public static Object a(xi_2 value) {
        return null;
    }

    public static Object c(xi_2 value) {
        return null;
    }

    public static Object y() {
        return null;
    }

    public static Object a(String url, java.util.Map headers) {
        return null;
    }

    public static Object A() {
        return null;
    }
}

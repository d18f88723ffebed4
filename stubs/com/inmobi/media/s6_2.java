// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here, so it holds no value.
package com.inmobi.media;

public class s6_2 {
    public static Object c() {
        return null;
    }

    public static Object e() {
        return null;
    }

    public static Object f() {
        return null;
    }

    public static Object a() {
        return null;
    }

    public static Object b() {
        return null;
    }

    public static Object d() {
        return null;
    }
}

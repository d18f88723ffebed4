// Stand-in for an InMobi SDK internal (not rebuilt): called members only. The SDK's lazy values and
// start-up steps answer as an SDK that was never started: no value, nothing to run.
package com.inmobi.media;

public final class B5 {
    private B5() {
    }

    public static Object a() { return null; }

    public static Object b() { return null; }

    public static Object c() { return null; }

    public static Object d() { return null; }

    public static Object C() { return null; }

    public static Object D() { return null; }

    public static void F() {}

    public static void H() {}

    public static void L() {}

    public static void N() {}

    public static void P() {}
}

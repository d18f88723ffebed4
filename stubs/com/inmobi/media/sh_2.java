// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.inmobi.media;

public class sh_2 {
    public static void a(Object callback, sh_2 target) {
    }

    public static void a(sh_2 target, Object callback, Object result, java.util.List list) {
    }

    public static void b(sh_2 target, Object callback, Object result, java.util.List list) {
    }

    public static void b(Object result, java.util.List list) {
    }

    public static void b(Object callback, sh_2 target) {
    }
}

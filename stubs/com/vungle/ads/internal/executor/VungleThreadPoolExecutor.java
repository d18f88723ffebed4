// Stand-in for an internal class of the Vungle (Liftoff) ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.vungle.ads.internal.executor;

public class VungleThreadPoolExecutor {
    public static void a(VungleThreadPoolExecutor target) {
    }

    public static void d(VungleThreadPoolExecutor target) {
    }
}

// Stand-in for an internal class of the AppLovin ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.applovin.impl;

import java.util.concurrent.Executor;

public class u4_2 {
    public static class b_2 {
    }

    public static void a(u4_2 target, Executor executor, b_2 listener) {
    }

    public static void d(u4_2 target, b_2 listener) {
    }
}

// Stand-in for an internal class of the AppLovin ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.applovin.impl.sdk;

public class g_2 {
    public static void a(g_2 target) {
    }
}

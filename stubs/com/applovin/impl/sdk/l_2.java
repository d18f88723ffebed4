// Stand-in for an internal class of the AppLovin ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.applovin.impl.sdk;

public class l_2 {
    public static void k(l_2 target) {
    }
}

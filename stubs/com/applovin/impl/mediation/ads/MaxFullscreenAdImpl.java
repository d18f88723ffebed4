// Stand-in for an internal class of the AppLovin ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.applovin.impl.mediation.ads;

public class MaxFullscreenAdImpl {
    public static void o(MaxFullscreenAdImpl target, Long argument) {
    }
}

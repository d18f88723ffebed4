// Stand-in for an internal class of the AppLovin ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.applovin.impl;

public class h4_2 {
    public static void f(h4_2 target) {
    }
}

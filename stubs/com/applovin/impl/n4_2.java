// Stand-in for an internal class of the AppLovin ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.applovin.impl;

public class n4_2 {
    public static void j(n4_2 controller) {
    }

    public static void k(n4_2 controller) {
    }
}

// Stand-in for an internal class of the Chartboost ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.chartboost.sdk.impl;

public class zk_2 {
    public static void a(zk_2 target) {
    }
}

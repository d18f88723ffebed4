// Stand-in for an internal class of the AppLovin ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.applovin.impl;

public class w3_2 {
    public static Object c(Long first, Long second) {
        return null;
    }
}

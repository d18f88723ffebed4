// Stand-in for an internal class of the AppLovin ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.applovin.impl.sdk.nativeAd;

import com.applovin.impl.j5_2;

public class AppLovinNativeAdImpl {
    public static Object A(AppLovinNativeAdImpl ad, j5_2 loadStarted) {
        return null;
    }

    public static Object p(j5_2 loadStarted) {
        return null;
    }
}

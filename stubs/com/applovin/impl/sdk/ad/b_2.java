// Stand-in for an internal class of the AppLovin SDK (R8-renamed; not rebuilt): an ad that maps a
// value of its own. The SDK never starts here, so it hands the value back.
package com.applovin.impl.sdk.ad;

public class b_2 {
    public static Object x(b_2 ad, com.applovin.impl.j5_2 value) {
        return value;
    }
}

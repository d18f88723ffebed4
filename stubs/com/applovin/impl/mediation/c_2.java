// Stand-in for an internal class of the AppLovin ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.applovin.impl.mediation;

import com.applovin.impl.e3_2;

public class c_2 {
    public static void a(c_2 target, e3_2 argument) {
    }
}

// Stand-in for an internal class of the Mintegral ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.mbridge.msdk.config.component.wei;

public class WeiCpt {
    public static void g(WeiCpt target, com.mbridge.msdk.config.component.wei.model.a_2 model) {
    }
}

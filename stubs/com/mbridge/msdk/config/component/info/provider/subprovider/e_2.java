// Stand-in for an internal class of the Mintegral ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.mbridge.msdk.config.component.info.provider.subprovider;

public class e_2 {
    public static void b(e_2 target, com.mbridge.msdk.config.component.info.provider.listener.a_2 listener) {
    }
}

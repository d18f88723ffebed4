// Stand-in for an internal class of the ironSource ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.ironsource;

public class P2 {
    /** The SDK's deferred step for this object; nothing is pending without the SDK. */
    public static void g(P2 target) {
    }
}

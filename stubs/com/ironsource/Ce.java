// Stand-in for an internal class of the ironSource ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.ironsource;

public class Ce {
    public static void h(te target) {
    }

    public static void c(Ve target) {
    }

    public static void i(te target, com.ironsource.mediationsdk.logger.IronSourceError error) {
    }
}

// Stand-in for an internal class of the ironSource SDK (R8-renamed; not rebuilt): called members
// only. The SDK never starts here, so these steps have nothing to do.
package com.ironsource;

public class v9_2 {
    public boolean shown;
    public boolean closed;
    public com.ironsource.mediationsdk.logger.IronSourceError error;

    public static void e(v9_2 ad) {
        ad.shown = true;
    }

    /** The ad failed with this error. */
    public static void b(v9_2 ad, com.ironsource.mediationsdk.logger.IronSourceError error) {
        ad.error = error;
    }

    public static void g(v9_2 ad) {
        ad.closed = true;
    }
}

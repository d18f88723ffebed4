// Stand-in for the Facebook SDK's feature manager (not rebuilt): called members only.
package com.facebook.internal;

public final class k_2 {
    /** Told whether a feature check of the SDK passed. */
    public interface a_2 {
        void d(boolean enabled);
    }
}

// Stand-in for the Facebook SDK's app settings manager (not rebuilt): called members only; no
// settings are ever fetched, as the SDK never starts here.
package com.facebook.internal;

public final class r_2 {
    /** The app settings fetched for the application id; none without the SDK. */
    public static n_2 k(String applicationId, boolean forceRequery) {
        return null;
    }
}

// Stand-in for the Google Mobile Ads SDK (not rebuilt): called members only; an SDK with no ad to give.
package com.google.android.gms.ads;

/** Shared no-fill answer of this stand-in. */
public final class StandIn {
    private StandIn() {}

    public static void noFill(AdLoadCallback<?> callback) {
        LoadAdError.postNoFill(callback);
    }
}

// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here, so it does nothing and holds no value.
package com.inmobi.media;

import com.google.android.gms.common.ConnectionResult;

public final class ub_2 {
    private ub_2() {
    }

    public static void a(ConnectionResult result) {
    }
}

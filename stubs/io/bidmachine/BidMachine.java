// Stand-in for the BidMachine SDK (not rebuilt): called members only. The SDK is never started
// here: it has no ad to give and no bid token to hand out.
package io.bidmachine;

import android.content.Context;

public final class BidMachine {
    private BidMachine() {
    }

    /** Asks for a bid token; an SDK that was never started hands out an empty one. */
    public static void b(BidTokenCallback callback, Context context, AdPlacementConfig config) {
        if (callback != null) {
            callback.onCallback("");
        }
    }

    /** Reads a value of the SDK's session; none is kept. */
    public static Object e(String key) {
        return null;
    }

    /** Reads a flag-dependent value of the SDK's session; none is kept. */
    public static Object j(String key, boolean enabled) {
        return null;
    }
}

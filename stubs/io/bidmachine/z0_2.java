// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's preferences file. */
public final class z0_2 {
    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences("BidMachinePref", Context.MODE_PRIVATE);
    }
}

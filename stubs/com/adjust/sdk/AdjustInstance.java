// Stand-in for the Adjust SDK (not rebuilt): called members only. It keeps what it is handed and
// sends nothing.
package com.adjust.sdk;

import android.content.Context;

public final class AdjustInstance {
    private static Context context;

    private AdjustInstance() {
    }

    /** Keeps the application context the SDK was handed. */
    public static void c(Context value) {
        context = value == null ? null : value.getApplicationContext();
    }
}

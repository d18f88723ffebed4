// Stand-in for the Moloco SDK internals (not rebuilt): called members only. The SDK is never
// started here, so its services only hold what they are handed.
package com.moloco.sdk.internal.android_context;

import android.content.Context;

/** Holds the application context the SDK was started with. */
public final class ContextHolder {
    private static volatile Context context;

    public static void set(Context value) {
        context = value == null ? null : value.getApplicationContext();
    }

    /** The held context, or the one given when none is held. */
    public static Context get(Context fallback) {
        Context held = context;
        return held != null ? held : fallback;
    }
}

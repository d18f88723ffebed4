// Stand-in for the IAB Open Measurement SDK (not rebuilt): called members only; it keeps session state and sends nothing.
package com.iab.omid.library.appodeal;

import android.content.Context;

public final class Omid {
    private static boolean active;

    public static boolean isActive() { return active; }

    public static void activate(Context context) { active = true; }

    public static void updateLastActivity() {}
}

// Stand-in for the Facebook SDK's Logger (not rebuilt): called members only; it writes to logcat.
package com.facebook.internal;

import android.util.Log;

import graph.LogBehavior;

public final class w_2 {
    public static final class a_2 {
        public static void b(LogBehavior behavior, String tag, String format, Object... args) {
            Log.d(tag, behavior + ": " + String.format(format, args));
        }
    }
}

// Stand-in for an ExoPlayer 2 UI internal (R8-renamed; the app uses media3): called members only.
package com.google.android.exoplayer2.ui;

/**
 * Stand-in for a class of the ExoPlayer 2 UI library under its R8 name (the library is not on the
 * class path; the app plays through media3). Only what the app's comparators read: an entry with
 * a priority (b) and two names (c, d).
 */
public final class c_2 {
    private c_2() {
    }

    public static final class b_2 {
        public int a;
        public int b;
        public String c;
        public String d;
    }
}

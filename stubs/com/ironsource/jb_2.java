// Stand-in for the ironSource / Unity LevelPlay ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdInfo;

public class jb_2 {
    public static void h(jb_2 target, LevelPlayAdInfo adInfo) {
    }

    public static void i(jb_2 target, String message) {
    }

    public static void j(jb_2 target, lb_2 value) {
    }
}

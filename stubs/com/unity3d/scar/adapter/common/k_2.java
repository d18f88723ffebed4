// Stand-in for the Unity Ads SDK's Google Mobile Ads (SCAR) adapter (renamed; not rebuilt): called members only; Google Mobile Ads has no ad to give here.
package com.unity3d.scar.adapter.common;

import android.os.Handler;
import android.os.Looper;

/** Runs adapter work on the main thread. */
public final class k_2 {
    private k_2() {
    }

    public static void a(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}

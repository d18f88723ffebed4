// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.inmobi.media;

import android.content.Context;

public class ch_2 {
    public static void a(Context context, boolean flag) {
    }
}

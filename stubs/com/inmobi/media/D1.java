// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.inmobi.media;

import android.content.Context;

public class D1 {
    public static void a(Context context, D1 target) {
    }
}

// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.inmobi.media;

import android.content.Context;

public class N5 {
    public static void a(Integer value, Context context) {
    }
}

// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.inmobi.media;

import android.view.View;

public class O3 {
    public static void a(O3 target, View view) {
    }
}

// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.inmobi.media;

import android.view.View;

public class Xn {
    public static Object a(View view, xi_2 value) {
        return null;
    }
}

// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.inmobi.media;

import android.graphics.Bitmap;

public class Cj {
    public static void a(Tj target, Bitmap bitmap) {
    }
}

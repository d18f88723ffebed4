// Stand-in for an ExoPlayer/media3 internal class of an ad SDK's player fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package io.bidmachine.media3.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/** The player's time bar: seek bounds, scrubber animator and its shown state and scale. */
public class b_2 extends View {
    public final Rect b = new Rect();
    public final ValueAnimator F = new ValueAnimator();
    public boolean H;
    public float G;

    public b_2(Context context) {
        super(context);
    }
}

/*
 * Holds drawing and animation state for a flash effect on an AdsFlashButton.
 */
package app.ads3;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.adtiny.core.AdsFlashButton;

/**
 * @deprecated Use FlashButton in lib UI instead
 */
@Deprecated(since = "Use FlashButton in lib UI instead")
public final class FlashButtonAnimator {
    public int phase = 0;
    public int progress;
    public AdsFlashButton flashButton;
    public Paint paint;
    public Path path;
    public boolean animating = false;
    public boolean running;
    public boolean visible = true;
    /**
     * Ends an animation pass by clearing animating and asking the button, if one is attached, to
     * redraw; postInvalidate lets this run off the UI thread.
     */
    public final Runnable resetTask = new Runnable() {
        @Override
        public final void run() {
            animating = false;
            View v = flashButton;
            if (v != null) {
                v.postInvalidate();
            }
        }
    };
}

/*
 * Holds the paint, path and flags for a FlashButton's flash; initialize must run before paint or
 * path are used, since both start null.
 */
package app.ui.titlebar;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.welvelix.common.ui.view.FlashButton;

import app.util.DensityUtils;

/**
 * Drawing state of a {@link FlashButton}'s flash effect.
 */
public final class FlashEffect {

    public FlashButton button;
    public Paint paint;
    public Path path;
    public float sizePx;
    public int phase = 0;
    public boolean running = false;
    public boolean visible = true;
    public boolean enabled = true;

    /**
     * Clears running and asks the button to redraw from any thread via postInvalidate; the redraw
     * is skipped if initialize was never called.
     */
    public final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            running = false;
            if (button != null) {
                button.postInvalidate();
            }
        }
    };

    public final void initialize(FlashButton button, float sizeDp) {
        this.button = button;
        sizePx = DensityUtils.dpToPx(sizeDp);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(100.0f);

        path = new Path();
    }
}

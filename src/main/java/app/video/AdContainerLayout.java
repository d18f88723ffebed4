/*
 * Hosts ad content in a FrameLayout that records the last visibility it was given and passes every
 * touch through a gesture detector whose listener claims each scroll, so a detected scroll reaches
 * the base touch handling as a cancel instead of a move.
 */
package app.video;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import visibility.VisibilityController;

public final class AdContainerLayout extends FrameLayout {

    /**
     * Field initialisers run after the super constructor, so getContext() already returns the
     * context passed in.
     */
    public final GestureDetector gestureDetector = new GestureDetector(this.getContext(), new app.video.NoScrollGestureListener());

    /**
     * Last value from onVisibilityChanged, 0 until the first call.
     */
    public int visibility = 0;

    public AdContainerLayout(Context context) {
        super(context);
    }

    public void setVisibilityListener(VisibilityListener listener) {
        if (listener != null) {
            VisibilityController controller = (VisibilityController) listener;
            controller.getClass();
            throw null;
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        this.visibility = visibility;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A detected scroll turns the event into ACTION_CANCEL
        if (this.gestureDetector.onTouchEvent(event)) {
            event.setAction(3);
        }
        return super.onTouchEvent(event);
    }

    public interface VisibilityListener {
    }
}

/*
 * Gesture listener whose onScroll returns true, so GestureDetector reports scroll moves as
 * handled; all other callbacks keep the SimpleOnGestureListener defaults.
 */
package ui.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Consumes all onScroll events.
 */
public final class ConsumeScrollGestureListener extends
        GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean
    onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }
}

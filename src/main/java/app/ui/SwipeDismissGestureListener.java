/*
 * Gesture listener that dismisses the notification layout when it is flung upward.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

public final class SwipeDismissGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final FragmentActivity activity;
    public final RelativeLayout layout;

    public SwipeDismissGestureListener(FragmentActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Negative vertical velocity means an upward fling; the method returns false so the fling
        // is left unconsumed even after it dismisses.
        if (velocityY < 0.0f) {
            NotificationUtils.dismissNotification(layout, activity);
        }
        return false;
    }
}

/*
 * Wraps Android's GestureDetector and passes four of its callbacks to a TouchGestureListener in
 * narrowed form. A fling passes both events but only the vertical velocity, and a scroll passes
 * only the two distances. Any other gesture keeps SimpleOnGestureListener's default handling.
 */
package zoom;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Tap, double tap, scroll and fling detector of the photo viewers.
 */
public class TouchGestureDetector {

    public abstract static class TouchGestureListener {
        public abstract boolean onFling(MotionEvent e1, MotionEvent e2, float velocityY);

        public abstract boolean onScroll(float distanceX, float distanceY);

        public abstract boolean onDoubleTap(MotionEvent event);

        public abstract void onSingleTap();
    }

    private final GestureDetector detector;

    public TouchGestureDetector(Context context, final TouchGestureListener listener) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return listener.onFling(e1, e2, velocityY);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return listener.onScroll(distanceX, distanceY);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return listener.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // onSingleTapConfirmed fires only after the framework has ruled out a double tap,
                // so a double tap never also triggers onSingleTap; true marks the tap as handled.
                listener.onSingleTap();
                return true;
            }
        });
    }

    /**
     * The detector's own result is returned, telling the caller whether the event was used.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}

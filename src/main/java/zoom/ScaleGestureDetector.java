/*
 * Wraps Android's scale detector. Touch events go in through onTouchEvent, and the framework's
 * begin, scale and end callbacks are passed on to a ScaleGestureListener, with the focus point on
 * each scale step. inProgress is true between begin and end, so callers can tell a pinch is under
 * way. getScaleFactor reads the current step's factor from the wrapped detector.
 */
package zoom;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Pinch detector of the photo viewers: hands Android's scale gestures to a listener with the focus point.
 */
public class ScaleGestureDetector {

    public abstract static class ScaleGestureListener {
        public abstract boolean onScale(ScaleGestureDetector detector, float focusX, float focusY);

        public abstract void onScaleBegin();

        public abstract void onScaleEnd();
    }

    private final android.view.ScaleGestureDetector detector;
    public boolean inProgress;

    public ScaleGestureDetector(Context context, final ScaleGestureListener listener) {
        detector = new android.view.ScaleGestureDetector(context,
                new android.view.ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(android.view.ScaleGestureDetector d) {
                        // The listener's result goes back to the framework: false leaves the step
                        // unhandled, so movement keeps adding up until a later step returns true.
                        return listener.onScale(ScaleGestureDetector.this, d.getFocusX(), d.getFocusY());
                    }

                    @Override
                    public boolean onScaleBegin(android.view.ScaleGestureDetector d) {
                        inProgress = true;
                        listener.onScaleBegin();
                        // Returning true always accepts the gesture, so scale steps and an end
                        // callback follow.
                        return true;
                    }

                    @Override
                    public void onScaleEnd(android.view.ScaleGestureDetector d) {
                        inProgress = false;
                        listener.onScaleEnd();
                    }
                });
    }

    public float getScaleFactor() {
        return detector.getScaleFactor();
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}

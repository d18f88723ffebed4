/*
 * Gesture listener that reports every scroll as consumed by returning true; all other gestures
 * keep SimpleOnGestureListener's default handling.
 */
package app.mraid;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class ScrollIgnoringGestureListener extends GestureDetector.SimpleOnGestureListener {
	public ScrollIgnoringGestureListener() {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return true;
	}
}

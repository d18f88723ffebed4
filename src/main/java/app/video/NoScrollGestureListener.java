package app.video;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class NoScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

    public NoScrollGestureListener() {
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }
}

package app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes every touch on and returns its result; true consumes the event.
 */
public final class TouchForwarder implements View.OnTouchListener {
    public final l3.i_2 gestureHolder;

    public TouchForwarder(l3.i_2 gestureHolder) {
        this.gestureHolder = gestureHolder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return gestureHolder.a.onTouchEvent(event);
    }
}

/*
 * Touch listener that passes every event to the gesture detector and reports it as handled exactly
 * when the detector does.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

public final class TouchForwarder implements View.OnTouchListener {
    public final GestureDetectorCompat gestureHolder;

    public TouchForwarder(GestureDetectorCompat gestureHolder) {
        this.gestureHolder = gestureHolder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return gestureHolder.onTouchEvent(event);
    }
}

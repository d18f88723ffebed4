// Stand-in for the BidMachine MRAID renderer's internals (renamed into app packages; not rebuilt): called members only. No MRAID creative is ever shown here.
package app.mraid2;

import android.content.Context;
import android.view.MotionEvent;

/** Follows an ad view's touches and keeps the time of the last click (a touch lifted). */
public class TouchGestureHelper {
    public static class TouchState {
        public long clickTimestampMs;
    }

    public final TouchState touchState = new TouchState();

    public TouchGestureHelper(Context context) {
    }

    public void onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            touchState.clickTimestampMs = System.currentTimeMillis();
        }
    }
}

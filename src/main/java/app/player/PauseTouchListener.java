package app.player;

import android.view.MotionEvent;
import android.view.View;

/** The mask under the pause ad: a touch on it closes the ad, like its close button. */
public final class PauseTouchListener implements View.OnTouchListener {
    public final FullScreenVideoController controller;

    public PauseTouchListener(FullScreenVideoController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            controller.hideAd();
        }
        return true;
    }
}

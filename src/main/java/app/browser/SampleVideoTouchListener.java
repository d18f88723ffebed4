/*
 * Handles touches on the sample-video control of WebBrowserFragment2. When the fragment's
 * TouchHandler is absent or does not take the event, it resets the floating menu, badge and
 * appearance and schedules two follow-up runnables.
 */
package app.browser;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.applovin.impl.i9_2;
import com.applovin.impl.j9_2;

import app.tracking.EventTracker;
import app.ui.titlebar.TouchHandler;
import common.AppContextHolder;

public final class SampleVideoTouchListener implements View.OnTouchListener {
    public final WebBrowserFragment2 browserFragment;

    public SampleVideoTouchListener(WebBrowserFragment2 browserFragment) {
        this.browserFragment = browserFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Runs for every MotionEvent delivered, so a single tap (down and up) logs the event more
        // than once.
        EventTracker.getInstance().trackEvent("click_sample_video", null);
        TouchHandler sharedHelper = this.browserFragment.sharedHelper;
        if (sharedHelper == null || !sharedHelper.onTouch(v, event)) {
            if (sharedHelper != null) {
                sharedHelper.handle(this.browserFragment.requireActivity());
            }
            this.browserFragment.hideFabMenu();
            this.browserFragment.resetVideoDownloadBadge();
            AppContextHolder.post(new i9_2(this, 1));
            this.browserFragment.resetFabAppearance();
            // Posted with a 1000 ms delay on a Handler bound to the calling thread's looper.
            new Handler().postDelayed(new j9_2(this, 2), 1000);
        }
        // Returning true consumes every event, whichever branch ran.
        return true;
    }
}

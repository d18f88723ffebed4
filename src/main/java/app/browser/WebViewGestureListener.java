/*
 * Records the elapsedRealtime of each confirmed single tap the detector reports into
 * WebBrowserFragment2.lastWebViewClickTime.
 */
package app.browser;

import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class WebViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final WebBrowserFragment2 browserFragment;

    public WebViewGestureListener(WebBrowserFragment2 browserFragment) {
        this.browserFragment = browserFragment;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        WebBrowserFragment2.LOG.debug("WebView clicked!");
        this.browserFragment.lastWebViewClickTime = SystemClock.elapsedRealtime();
        // Returning false leaves the tap unconsumed.
        return false;
    }
}

/*
 * Sends every touch on the view to the browser fragment's gesture detector.
 */
package app.browser;

import android.view.MotionEvent;
import android.view.View;

/**
 * 转发触摸事件
 */
public final class WebViewTouchForwarder implements View.OnTouchListener {
    public final WebBrowserFragment2 browserFragment;

    public WebViewTouchForwarder(WebBrowserFragment2 browserFragment) {
        this.browserFragment = browserFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's result decides consumption: true stops the view from also handling the
        // event.
        return browserFragment.gestureDetector.detector.onTouchEvent(event);
    }
}

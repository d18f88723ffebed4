/*
 * Deferred task that hands a created tab WebView and the browser fragment's tabId to a fragment
 * acting as WebBrowserCallback, but only while both fragments are still attached.
 */
package app.browser;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.drasavik.main.ui.view.VDWebView;
import common.Logger2;

public final class DelayedViewAttachRunnable implements Runnable {
    public final WebBrowserFragment2 browserFragment;
    public final Fragment fragment;
    public final View webView;

    public DelayedViewAttachRunnable(WebBrowserFragment2 browserFragment, Fragment fragment, VDWebView webView) {
        this.browserFragment = browserFragment;
        this.fragment = fragment;
        this.webView = webView;
    }

    @Override
    public void run() {
        Logger2 logger = WebBrowserFragment2.LOG;

        // Both fragments are checked because the task may run after either one was removed or
        // detached; the second fragment must implement WebBrowserFragment2.WebBrowserCallback, or
        // the cast fails.
        if (browserFragment.isAdded() && fragment.isAdded()
                && !browserFragment.isDetached() && !fragment.isDetached()) {
            ((WebBrowserFragment2.WebBrowserCallback) fragment).onTabViewReady(webView, browserFragment.tabId);
        }
    }
}

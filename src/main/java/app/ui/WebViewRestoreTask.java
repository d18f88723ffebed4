/*
 * Runnable that restores a web view's back-forward state from a saved Bundle and then tells the
 * finish listener.
 */
package app.ui;

import android.os.Bundle;
import android.webkit.WebBackForwardList;

import com.drasavik.main.ui.view.VDWebView;

public final class WebViewRestoreTask implements Runnable {
    public final VDWebView webView;
    public final Bundle state;
    public final VDWebView.OnFinishListener callback;

    public WebViewRestoreTask(VDWebView webView, Bundle state, VDWebView.OnFinishListener callback) {
        this.webView = webView;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final void run() {
        WebBackForwardList restored = webView.restoreState(state);
        // The listener is notified whether or not restoreState returned a history list.
        if (restored != null) {
            int size = restored.getSize();
        }

        // notify listener
        callback.onFinish();
    }
}

package history;

import android.os.Bundle;

import com.drasavik.main.ui.view.VDWebView;

import app.browser.WebBrowserFragment2;
import app.ui.WebViewRestoreTask;
import common.AppContextHolder;

/**
 * Reads a tab's saved back/forward history (the file VDWebView.saveBackForwardRecord wrote) on
 * the calling worker thread and restores it into the web view on the main thread; the listener
 * is told when done, also when there is no record.
 */
public final class HistoryRestoreTask implements Runnable {
    public final VDWebView webView;
    public final long tabId;
    public final VDWebView.OnFinishListener listener;

    public HistoryRestoreTask(VDWebView webView, long tabId, VDWebView.OnFinishListener listener) {
        this.webView = webView;
        this.tabId = tabId;
        this.listener = listener;
    }

    @Override
    public void run() {
        java.io.File record = webView.getBackForwardRecordFile(tabId);
        Bundle state = record.exists() ? WebBrowserFragment2.readState(record) : null;
        if (state == null) {
            AppContextHolder.post(listener::onFinish);
        } else {
            AppContextHolder.post(new WebViewRestoreTask(webView, state, listener));
        }
    }
}

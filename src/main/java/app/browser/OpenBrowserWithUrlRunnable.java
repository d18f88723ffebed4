/*
 * Opens a URL in a given browser tab. It switches MainActivity to tab 1 if a WebBrowserFragment is
 * not current, then posts a WebBrowserUrlTask carrying the tab id and URL 300 ms later.
 */
package app.browser;

import android.os.Handler;

import com.drasavik.main.ui.activity.MainActivity;
import common.Logger2;
import app.listeners.WebBrowserUrlTask;

public final class OpenBrowserWithUrlRunnable implements Runnable {
    public final MainActivity activity;
    public final long tabId;
    public final String url;

    public OpenBrowserWithUrlRunnable(MainActivity activity, long tabId, String url) {
        this.activity = activity;
        this.tabId = tabId;
        this.url = url;
    }

    @Override
    public void run() {
        Logger2 logger = MainActivity.LOG;
        logger.info("startOpenBrowser, tabId=" + tabId + ", url=" + url);

        // When the browser is already showing, no switch happens, but the task is still delayed by
        // the same 300 ms.
        if (!(activity.getCurrentFragment() instanceof WebBrowserFragment)) {
            activity.switchTab(1);
        }
        // The no-argument Handler uses the current thread's Looper, so run needs a Looper thread
        // such as the main thread.
        new Handler().postDelayed(new WebBrowserUrlTask(activity, tabId, url), 300L);
    }
}

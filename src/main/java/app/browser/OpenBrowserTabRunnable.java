/*
 * Opens an existing browser tab. It switches MainActivity to tab 1 when the current fragment is
 * not a WebBrowserFragment, then posts a WebBrowserResumeTask for the tab id 300 ms later.
 */
package app.browser;

import android.os.Handler;

import app.listeners.WebBrowserResumeTask;
import com.drasavik.main.ui.activity.MainActivity;
import common.Logger2;

public final class OpenBrowserTabRunnable implements Runnable {
    public final MainActivity activity;
    public final long tabId;

    public OpenBrowserTabRunnable(MainActivity activity, long tabId) {
        this.activity = activity;
        this.tabId = tabId;
    }

    @Override
    public void run() {
        Logger2 logger = MainActivity.LOG;
        logger.info("startOpenBrowser, tabId=" + tabId);

        if (!(activity.getCurrentFragment() instanceof WebBrowserFragment)) {
            activity.switchTab(1);
        }
        // The no-argument Handler binds to the calling thread's Looper, so run must be called on a
        // thread that has one.
        new Handler().postDelayed(new WebBrowserResumeTask(activity, tabId), 300L);
    }
}

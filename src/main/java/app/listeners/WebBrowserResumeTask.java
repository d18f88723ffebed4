/*
 * Deferred step that calls the browser tab's navigate with the download id and a null URL, but
 * only if the tab exists, is attached and the activity is not finishing.
 */
package app.listeners;

import com.drasavik.main.ui.activity.MainActivity;

import app.browser.WebBrowserFragment;

public final class WebBrowserResumeTask implements Runnable {
    public final MainActivity activity;
    public final long downloadId;

    public WebBrowserResumeTask(MainActivity activity, long downloadId) {
        this.activity = activity;
        this.downloadId = downloadId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity activity = this.activity;
        WebBrowserFragment webBrowserFragment = (WebBrowserFragment) activity.getTabActivityDelegate().tabAdapter.findFragment("WebBrowser");
        // All three checks run when the task runs, because the tab or the activity can change
        // after the task was posted.
        if (webBrowserFragment != null && !webBrowserFragment.isDetached() && !activity.isFinishing()) {
            webBrowserFragment.navigate(this.downloadId, null);
        }
    }
}

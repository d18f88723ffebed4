/*
 * Deferred step that passes both the download id and a URL to the browser tab's navigate.
 */
package app.listeners;

import com.drasavik.main.ui.activity.MainActivity;

import app.browser.WebBrowserFragment;

public final class WebBrowserUrlTask implements Runnable {
    public final MainActivity activity;
    public final long downloadId;
    public final String url;

    public WebBrowserUrlTask(MainActivity activity, long downloadId, String url) {
        this.activity = activity;
        this.downloadId = downloadId;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity activity = this.activity;
        WebBrowserFragment webBrowserFragment = (WebBrowserFragment) activity.getTabActivityDelegate().tabAdapter.findFragment("WebBrowser");
        // If the tab is missing or detached, or the activity is finishing, nothing is called and
        // the id and URL are dropped.
        if (webBrowserFragment != null && !webBrowserFragment.isDetached() && !activity.isFinishing()) {
            webBrowserFragment.navigate(this.downloadId, this.url);
        }
    }
}

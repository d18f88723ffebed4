/*
 * Creates a tab with the given id, then reads the current tab id from preferences. If that id is
 * positive, it posts a task that loads the URL in that tab. Otherwise it logs an error and drops
 * the URL.
 */
package app.ui.tasks;

import com.drasavik.main.ui.presenter.DownloadFromWebBrowserPresenter;
import common.AppContextHolder;
import app.settings2.AppPrefs;

public final class NewTabNavigationTask implements Runnable {
    public final DownloadFromWebBrowserPresenter presenter;
    public final long id;
    public final String url;

    public NewTabNavigationTask(DownloadFromWebBrowserPresenter presenter, long id, String url) {
        this.presenter = presenter;
        this.id = id;
        this.url = url;
    }

    @Override
    public final void run() {
        final DownloadFromWebBrowserPresenter presenter = this.presenter;
        presenter.tabController.createTab(this.id);
        // The tab id used for navigation is read back from preferences, not taken from id. Any
        // value of zero or below is treated as failure.
        final long currentTabId = AppPrefs.getCurrentTabId(presenter.tabController.context);
        if (currentTabId > 0L) {
            AppContextHolder.post(new DownloadCallbackRunnable(presenter, currentTabId, this.url));
            return;
        }
        DownloadFromWebBrowserPresenter.LOG.error("Failed to get current tab id, cancel navigateNewUrlInNewTab, url: " + this.url, null);
    }
}

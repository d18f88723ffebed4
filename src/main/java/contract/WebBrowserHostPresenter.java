package contract;

import android.graphics.Bitmap;

import app.mvp.PresenterLifecycle;

public interface WebBrowserHostPresenter extends PresenterLifecycle {
    /**
     * Opens the current tab, or leaves the browser when there is none.
     */
    void onTabSelected();

    void setCurrentTab(long tabId);

    /**
     * Creates a tab (opened from the given tab, 0 for none) and opens the url in it.
     */
    void createTab(long openerTabId, String url);

    void updateTabTitle(long tabId, String title);

    void updateTabIcon(long tabId, Bitmap icon);

    void updateTabThumbnail(long tabId, Bitmap thumbnail);

    /**
     * Keeps the tab's snapshot for the tab manager, then shows the tab manager.
     */
    void prepareTabManage(long tabId, Bitmap thumbnail);
}

/*
 * Requests the tab manager makes of its presenter: load and sync the tab groups, select or close
 * one by its group id, add a tab for a url, or clear them all.
 */
package contract;

import app.mvp.PresenterLifecycle;

public interface WebBrowserManageTabActions extends PresenterLifecycle {
    void loadTabGroups();

    void syncTabs();

    void selectTab(long tabGroupId);

    void closeTab(long tabGroupId);

    /**
     * Closes every tab.
     */
    void refreshTabGroups();

    void addTab(String url);

    void clearAllTabs();
}

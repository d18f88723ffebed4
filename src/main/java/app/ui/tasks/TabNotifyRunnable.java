/*
 * When run executes, calls onTabSelected with targetTabId on the presenter's view. If no view is
 * attached at that moment, the call is dropped.
 */
package app.ui.tasks;

import com.drasavik.main.ui.presenter.WebBrowserManageTabPresenter;

import contract.WebBrowserManageTabView;

/** Tells the presenter's view that a tab group changed. */
public final class TabNotifyRunnable implements Runnable {
    public final WebBrowserManageTabPresenter presenter;
    public final long targetTabId;

    public TabNotifyRunnable(WebBrowserManageTabPresenter presenter, long id) {
        this.presenter = presenter;
        this.targetTabId = id;
    }

    @Override public void run() {
        WebBrowserManageTabView view = (WebBrowserManageTabView) presenter.view;
        if (view == null) return;
        view.onTabSelected(targetTabId);
    }
}

/*
 * Tells the manage-tab view, through its presenter, to finish with a new tab for the stored
 * bookmark id and url; nothing happens if the presenter has no view when run executes.
 */
package app.ui.tasks;

import contract.WebBrowserManageTabView;

import com.drasavik.main.ui.presenter.WebBrowserManageTabPresenter;

public final class ManageTabUpdateRunnable implements Runnable {
    public final WebBrowserManageTabPresenter presenter;
    public final long bookmarkId;
    public final String url;

    public ManageTabUpdateRunnable(WebBrowserManageTabPresenter presenter, long bookmarkId, String url) {
        this.presenter = presenter;
        this.bookmarkId = bookmarkId;
        this.url = url;
    }

    @Override
    public final void run() {
        // presenter.view is cast to WebBrowserManageTabView, so a view of another type throws a
        // ClassCastException.
        WebBrowserManageTabView view = (WebBrowserManageTabView) presenter.view;
        if (view == null) {
            return;
        }
        view.finishWithNewTab(bookmarkId, url);
    }
}

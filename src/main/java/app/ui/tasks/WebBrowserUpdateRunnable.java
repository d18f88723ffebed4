/*
 * Asks the browser view, through its presenter, to update the bookmark item for the stored id and
 * url; the call is skipped when the presenter has no view at run time.
 */
package app.ui.tasks;

import common.Logger2;
import contract.WebBrowserView;

import com.drasavik.main.ui.presenter.WebBrowserPresenter;

public final class WebBrowserUpdateRunnable implements Runnable {
    public final WebBrowserPresenter presenter;
    public final long bookmarkId;
    public final String url;

    public WebBrowserUpdateRunnable(WebBrowserPresenter presenter, long bookmarkId, String url) {
        this.presenter = presenter;
        this.bookmarkId = bookmarkId;
        this.url = url;
    }

    @Override
    public final void run() {
        Logger2 logger = WebBrowserPresenter.LOG;
        // The view is fetched when run executes, so it reflects the presenter's state at that
        // moment rather than when the task was created.
        WebBrowserView view = (WebBrowserView) presenter.view;
        if (view == null) {
            return;
        }
        view.updateBookmarkItem(bookmarkId, url);
    }
}

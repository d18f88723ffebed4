/*
 * Counts the browser's tab groups for the address screen's presenter and posts the count onward in
 * a new task.
 */
package browsertasks;

import com.drasavik.main.ui.presenter.WebBrowserEditUrlPresenter;

import app.ads.loader.WebBrowserTabController;
import app.ui.tasks.UpdateViewPositionTask;
import common.AppContextHolder;
import contract.WebBrowserEditUrlView;

/**
 * Counts the browser's tabs (kind 1: for the address screen) and shows the count.
 */
public final class RefreshTabCountTask implements Runnable {
    public final WebBrowserEditUrlPresenter presenter;
    public final int kind;

    public RefreshTabCountTask(WebBrowserEditUrlPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        WebBrowserEditUrlView view = (WebBrowserEditUrlView) presenter.view;
        // A presenter whose view is gone, or a view without a context, skips the count.
        if (view == null || view.getContext() == null) {
            return;
        }
        int count = WebBrowserTabController.getInstance(view.getContext()).countTabGroups();
        // The count is not applied here; it goes into an UpdateViewPositionTask posted through
        // AppContextHolder.
        AppContextHolder.post(new UpdateViewPositionTask(presenter, count));
    }
}

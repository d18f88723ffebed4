/*
 * Passes the stored position to the edit-url presenter's view as its tab count, and skips the call
 * when no view is attached.
 */
package app.ui.tasks;

import com.drasavik.main.ui.presenter.WebBrowserEditUrlPresenter;

import common.Logger2;
import contract.WebBrowserEditUrlView;

public final class UpdateViewPositionTask implements Runnable {
    public final WebBrowserEditUrlPresenter presenter;
    public final int position;

    public UpdateViewPositionTask(WebBrowserEditUrlPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void run() {
        Logger2 logger = WebBrowserEditUrlPresenter.LOG;
        WebBrowserEditUrlView view =  (WebBrowserEditUrlView) this.presenter.view;
        if (view == null) {
            return;
        }
        // The int is passed on unchanged, with no range check here.
        view.updateTabCount(this.position);
    }
}

/*
 * Marks one downloaded task, found by id, as opened. It does this through the download controller
 * singleton, which it gets from the home view's context.
 */
package app.ui.tasks;

import com.drasavik.main.ui.presenter.HomePresenter;
import common.Logger2;
import contract.HomeView;
import app.download2.DownloadedTaskController;

public final class DatabaseTask implements Runnable {
    public final HomeView view;
    public final long id;

    public DatabaseTask(HomeView view, long id) {
        this.view = view;
        this.id = id;
    }

    @Override
    public final void run() {
        final Logger2 logger = HomePresenter.LOG;
        // The view must still return a usable context here, because the controller is looked up
        // from it.
        DownloadedTaskController.getInstance(this.view.getContext()).markOpened(this.id);
    }
}

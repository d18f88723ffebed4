/*
 * Shows a list of items as file names. The presenter's current view only gates the call: if it is
 * null nothing happens, otherwise the names go to the view given at construction.
 */
package app.ui.task;

import app.download.view.DownloadedTasksView;

import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;

import java.util.ArrayList;

public final class DownloadedListSetTask implements Runnable {
    public final DownloadedListPresenter presenter;
    public final DownloadedTasksView view;
    public final ArrayList items;


    public DownloadedListSetTask(DownloadedListPresenter presenter, ArrayList items, DownloadedTasksView view) {
        this.presenter = presenter;
        this.view = view;
        this.items = items;
    }

    @Override
    public void run() {
        DownloadedTasksView tasksView = (DownloadedTasksView) presenter.view;
        if (tasksView == null) return;
        view.showFileNames(items);
    }
}

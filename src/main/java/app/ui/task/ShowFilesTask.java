/*
 * Passes the task ids, item list and position to showSelectedTasks on the presenter's view. If the
 * presenter has no view, nothing happens.
 */
package app.ui.task;

import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;
import app.download.view.DownloadedTasksView;

import java.util.ArrayList;

public final class ShowFilesTask implements Runnable {
    public final long[] ids;
    public final ArrayList items;
    public final int position;

    public ShowFilesTask(DownloadedListPresenter presenter, long[] taskIds, ArrayList items, int position) {
        this.presenter = presenter;
        this.ids = taskIds;
        this.items = items;
        this.position = position;
    }

    @Override
    public void run() {
        // The view is read when run executes, not when the task is built, so a view detached in
        // between is seen as null.
        DownloadedTasksView downloadedTasksView = (DownloadedTasksView) this.presenter.view;
        if (downloadedTasksView == null) {
            return;
        }

        downloadedTasksView.showSelectedTasks(this.ids, this.items, this.position);
    }

    public final DownloadedListPresenter presenter;
}

/*
 * Reads one task by id from presenter.repository and posts it in a ListenerTaskRunnable with code
 * 2. The task may be null when the id has no row.
 */
package app.ui.task;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;
import common.AppContextHolder;
import app.video.ListenerTaskRunnable;

public final class LoadTaskDataTask implements Runnable {
    public final DownloadedListPresenter presenter;
    public final long taskId;

    public LoadTaskDataTask(DownloadedListPresenter presenter, long taskId) {
        this.presenter = presenter;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        // presenter.repository must already be set; unlike LoadFilePathsTask, this task doesn't
        // create it.
        DownloadedTaskData task = this.presenter.repository.database.getTask(this.taskId);

        AppContextHolder.post(new ListenerTaskRunnable(2, this.presenter, task));
    }
}

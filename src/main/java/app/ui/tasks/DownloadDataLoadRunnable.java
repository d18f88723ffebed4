/*
 * Looks up the downloaded task for taskId in the presenter's download manager database when run
 * executes. It then hands that data and the presenter to AppContextHolder.post inside a b_2 object
 * built with code 1.
 */
package app.ui.tasks;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskVideoPreviewPresenter;

import common.AppContextHolder;

/** Loads a downloaded task in the background and posts it to the main thread. */
public final class DownloadDataLoadRunnable implements Runnable {
    public final DownloadTaskVideoPreviewPresenter presenter;
    public final long taskId;

    public DownloadDataLoadRunnable(DownloadTaskVideoPreviewPresenter presenter, long id) {
        this.presenter = presenter;
        this.taskId = id;
    }

    @Override public void run() {
        // The read happens in run, not in the constructor, so it sees the database as it is when
        // the task executes. Whatever getTask returns is passed on unchanged.
        DownloadedTaskData data = presenter.downloadManager.database.getTask(taskId);
        AppContextHolder.post(new com.unity3d.services.core.properties.b_2(1, presenter, data));
    }
}

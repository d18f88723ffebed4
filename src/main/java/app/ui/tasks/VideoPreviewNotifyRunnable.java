/*
 * Reads the downloaded task for taskId from the presenter's download manager database when run
 * executes. It then posts a PreviewUpdateTask with action 0, the presenter and that data through
 * AppContextHolder.post.
 */
package app.ui.tasks;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskVideoPreviewPresenter;

import common.AppContextHolder;

/** Loads a downloaded task in the background and posts it to the main thread. */
public final class VideoPreviewNotifyRunnable implements Runnable {
    public final DownloadTaskVideoPreviewPresenter presenter;
    public final long taskId;

    public VideoPreviewNotifyRunnable(DownloadTaskVideoPreviewPresenter presenter, long id) {
        this.presenter = presenter;
        this.taskId = id;
    }

    @Override public void run() {
        DownloadedTaskData data = presenter.downloadManager.database.getTask(taskId);
        AppContextHolder.post(new PreviewUpdateTask(0, presenter, data));
    }
}

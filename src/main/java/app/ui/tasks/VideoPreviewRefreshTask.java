/*
 * Reads one downloaded task's data by id through the video preview presenter's download manager
 * database, then posts a VideoPreviewDataTask of kind 0, carrying the presenter and that data, to
 * the main thread. The lookup result is passed on without a null check.
 */
package app.ui.tasks;

import common.AppContextHolder;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskVideoPreviewPresenter;

public final class VideoPreviewRefreshTask implements Runnable {

    public final DownloadTaskVideoPreviewPresenter presenter;
    public final long taskId;

    public VideoPreviewRefreshTask(DownloadTaskVideoPreviewPresenter downloadTaskVideoPreviewPresenter, long taskId) {
        this.presenter = downloadTaskVideoPreviewPresenter;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        DownloadTaskVideoPreviewPresenter downloadTaskVideoPreviewPresenter = this.presenter;
        // The read is done here, before the post, so only the result crosses threads.
        DownloadedTaskData downloadedTaskData = downloadTaskVideoPreviewPresenter.downloadManager.database.getDownloadedTaskData(this.taskId);
        AppContextHolder.runOnMainThread(new VideoPreviewDataTask(0, downloadTaskVideoPreviewPresenter, downloadedTaskData));
    }
}

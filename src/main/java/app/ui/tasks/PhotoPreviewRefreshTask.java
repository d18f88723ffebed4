/*
 * Reads one downloaded task's data by id through the presenter's download manager database, then
 * posts a PresenterDataTask of kind 2, carrying the presenter and that data, to the main thread.
 * The lookup result is passed on without a null check.
 */
package app.ui.tasks;

import analytics.PresenterDataTask;

import common.AppContextHolder;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskPhotoViewPresenter;

public final class PhotoPreviewRefreshTask implements Runnable {

    public final DownloadTaskPhotoViewPresenter presenter;
    public final long taskId;

    public PhotoPreviewRefreshTask(DownloadTaskPhotoViewPresenter downloadTaskPhotoViewPresenter, long taskId) {
        this.presenter = downloadTaskPhotoViewPresenter;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        DownloadTaskPhotoViewPresenter downloadTaskPhotoViewPresenter = this.presenter;
        // The read is done here, before the post, so the main thread receives the finished result.
        DownloadedTaskData downloadedTaskData = downloadTaskPhotoViewPresenter.downloadManager.database.getDownloadedTaskData(this.taskId);
        AppContextHolder.runOnMainThread(new PresenterDataTask(2, downloadTaskPhotoViewPresenter, downloadedTaskData));
    }
}

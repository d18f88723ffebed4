/*
 * Reads one downloaded task's data by id through the presenter's download manager database, then
 * posts an a_2 runnable built with 2, the presenter and that data to the main thread. The lookup
 * result is passed on without a null check.
 */
package app.ui.tasks;

import common.AppContextHolder;

import com.applovin.mediation.adapters.a_2;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskPhotoViewPresenter;

public final class PhotoDownloadRefreshTask implements Runnable {

    public final DownloadTaskPhotoViewPresenter presenter;
    public final long taskId;

    public PhotoDownloadRefreshTask(DownloadTaskPhotoViewPresenter downloadTaskPhotoViewPresenter, long taskId) {
        this.presenter = downloadTaskPhotoViewPresenter;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        DownloadTaskPhotoViewPresenter downloadTaskPhotoViewPresenter = this.presenter;
        // The read is done here, before the post, so the main thread receives the finished result.
        DownloadedTaskData downloadedTaskData = downloadTaskPhotoViewPresenter.downloadManager.database.getDownloadedTaskData(this.taskId);
        AppContextHolder.runOnMainThread(new a_2(2, downloadTaskPhotoViewPresenter, downloadedTaskData));
    }
}

/*
 * Reads one downloaded task record by id from the download manager's database and posts it, with
 * the presenter, in a DispatchRunnable of kind 2.
 */
package app.ui.tasks;

import analytics.DispatchRunnable;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskPhotoViewPresenter;

import common.AppContextHolder;

public final class LoadDownloadTaskDataTask implements Runnable {

    public final DownloadTaskPhotoViewPresenter presenter;
    public final long taskId;

    public LoadDownloadTaskDataTask(DownloadTaskPhotoViewPresenter presenter, long taskId) {
        this.presenter = presenter;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        DownloadTaskPhotoViewPresenter taskPresenter = presenter;
        DownloadedTaskData download = taskPresenter.downloadManager.database.getTask(taskId);

        // The record is posted as returned, with no null check here, unlike
        // LoadDownloadedThumbnailTask; handling it is left to the posted runnable.
        AppContextHolder.post(new DispatchRunnable(2, taskPresenter, download));
    }
}

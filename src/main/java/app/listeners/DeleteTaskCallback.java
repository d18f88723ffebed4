/*
 * Connects the photo view's rename dialog to its presenter. A confirmed title is sent to the
 * presenter's rename call together with the stored task's id. Confirming and cancelling both close
 * the dialog afterwards.
 */
package app.listeners;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.DownloadTaskPhotoViewActivity;

import common.Logger2;
import app.dialog.RenameDialog2;

public final class DeleteTaskCallback implements RenameDialog2.RenameCallback {

    public final DownloadTaskPhotoViewActivity activity;
    public final DownloadedTaskData task;

    public DeleteTaskCallback(DownloadTaskPhotoViewActivity activity, DownloadedTaskData task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onRenamed(String newTitle) {
        long taskId = task.taskId;
        DownloadTaskPhotoViewActivity activity = this.activity;

        final Logger2 logger = DownloadTaskPhotoViewActivity.logger;
        // The holder creates the presenter on first use. The dialog is dismissed only after the
        // rename call returns.
        activity.presenterHolder.getOrCreatePresenter().renameTask(taskId, newTitle);
        activity.dismissRenameDialog();
    }

    @Override
    public void onRenameCancelled() {
        final Logger2 logger = DownloadTaskPhotoViewActivity.logger;
        activity.dismissRenameDialog();
    }
}

/*
 * Callback for the rename dialog of a downloaded task. A new name goes to the presenter under the
 * held task's id. Both confirm and cancel close the dialog through the activity.
 */
package app.listeners;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.DownloadTaskVideoPreviewActivity;

import app.dialog.RenameDialog2;

public final class DownloadRenameCallback implements RenameDialog2.RenameCallback {

    public final DownloadTaskVideoPreviewActivity activity;
    public final DownloadedTaskData task;

    public DownloadRenameCallback(DownloadTaskVideoPreviewActivity activity, DownloadedTaskData task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public final void onRenamed(String string) {
        // The id is read when the callback fires, from the task object captured when this callback
        // was built.
        long taskId = this.task.taskId;

        DownloadTaskVideoPreviewActivity holder = this.activity;
        holder.presenterHolder.getPresenter().renameTask(taskId, string);

        holder.dismissRenameFileDialog();
    }

    @Override
    public final void onRenameCancelled() {
        activity.dismissRenameFileDialog();
    }
}

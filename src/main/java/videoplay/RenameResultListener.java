package videoplay;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity;

import app.dialog.RenameDialog2;

/** The rename dialog of the download player: a new name goes to the presenter for the task and the dialog closes. */
public final class RenameResultListener implements RenameDialog2.RenameCallback {
    public final transient DownloadTaskVideoPlayerActivity activity;
    public final transient DownloadedTaskData task;

    public RenameResultListener(DownloadTaskVideoPlayerActivity activity, DownloadedTaskData task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onRenamed(String name) {
        if (activity != null && task != null) {
            activity.presenterHolder.getOrCreatePresenter().renameTask(task.id, name);
            activity.dismissRenameDialog();
        }
    }

    @Override
    public void onRenameCancelled() {
        if (activity != null) {
            activity.dismissRenameDialog();
        }
    }
}

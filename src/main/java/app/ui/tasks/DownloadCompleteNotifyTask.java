/*
 * Loads one downloaded task's data by id and hands it to a main-thread runnable, in one of two
 * modes chosen by kind. Kind 0 treats the target as a DownloadTaskPhotoViewPresenter and reads
 * through its download manager. Any other kind treats the target as a FragmentActivity and reads
 * through the DownloadedTaskController instance for it. The target's real type must match kind, or
 * the cast throws ClassCastException.
 */
package app.ui.tasks;

import androidx.fragment.app.FragmentActivity;

import analytics.MainThreadTask;

import common.AppContextHolder;
import app.download2.DownloadedTaskController;
import app.notify.CompleteNotifyRunnable;
import app.ui.NotificationUtils;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskPhotoViewPresenter;

public final class DownloadCompleteNotifyTask implements Runnable {

    public final int kind;
    /**
     * Holds either a presenter or an activity, depending on kind.
     */
    public final Object activity;
    public final long taskId;

    public DownloadCompleteNotifyTask(Object target, long taskId, int kind) {
        this.kind = kind;
        this.activity = target;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        DownloadedTaskData downloadedTaskData;
        int kind = this.kind;
        Object target = this.activity;
        switch (kind) {
            case 0:
                DownloadTaskPhotoViewPresenter downloadTaskPhotoViewPresenter = (DownloadTaskPhotoViewPresenter) target;
                downloadedTaskData = downloadTaskPhotoViewPresenter.downloadManager.database.getDownloadedTaskData(this.taskId);
                // Posted even when the lookup returns null, so the receiving task gets the null.
                AppContextHolder.runOnMainThread(new MainThreadTask(2, downloadTaskPhotoViewPresenter, downloadedTaskData));
                return;
            default:
                FragmentActivity fragmentActivity = (FragmentActivity) target;
                DownloadedTaskData completedTaskData = DownloadedTaskController.getInstance(fragmentActivity).database.getDownloadedTaskData(this.taskId);
                // Without data, the notification path stops here after a debug log and no
                // main-thread work is queued.
                if (completedTaskData == null) {
                    NotificationUtils.logger.debug("Failed to get DownloadedTaskData from task id: " + this.taskId + ", cancel showDownloadCompleteNotification");
                    return;
                } else {
                    AppContextHolder.runOnMainThread(new CompleteNotifyRunnable(1, fragmentActivity, completedTaskData));
                    return;
                }
        }
    }
}

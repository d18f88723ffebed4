/*
 * Receives the result bundle of a delete confirmation. Only when its confirmed flag is true does
 * it ask the activity's presenter to delete the task whose id was captured at construction.
 */
package app.listeners;

import android.os.Bundle;

import com.drasavik.main.ui.activity.DownloadTaskPhotoViewActivity;

import common.Logger2;

public final class DeleteConfirmResultListener implements androidx.fragment.app.o0_2 {

    public final DownloadTaskPhotoViewActivity activity;
    public final long taskId;

    public DeleteConfirmResultListener(DownloadTaskPhotoViewActivity activity, long taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void e(Bundle result, String s) {
        final Logger2 logger = DownloadTaskPhotoViewActivity.logger;
        // A missing key counts as not confirmed, so a result without the flag deletes nothing.
        boolean isConfirmed = result.getBoolean("bundle_key_delete_confirmed", false);
        if (isConfirmed) {
            activity.presenterHolder.getOrCreatePresenter().deleteTask(taskId);
        }
    }
}

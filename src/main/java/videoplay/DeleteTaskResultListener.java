/*
 * Receives a confirmation dialog's fragment result and, when the bundle's confirmation flag is
 * true, asks the activity's presenter to remove the held task by its id.
 */
package videoplay;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity;

/** The delete dialog of the download player: once confirmed, the task is removed. */
public final class DeleteTaskResultListener implements FragmentResultListener {
    public final DownloadTaskVideoPlayerActivity activity;
    public final DownloadedTaskData task;

    public DeleteTaskResultListener(DownloadTaskVideoPlayerActivity activity, DownloadedTaskData task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // A missing key reads as false, so a dismissed or cancelled dialog removes nothing.
        if (result.getBoolean("bundle_key_delete_confirmed", false)) {
            activity.presenterHolder.getOrCreatePresenter().removeTask(task.id);
        }
    }
}

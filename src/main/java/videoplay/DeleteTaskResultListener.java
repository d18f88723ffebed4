package videoplay;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity;

/** The delete dialog of the download player: once confirmed, the task's file (at its stored path, which a rename may have moved) and record are removed. */
public final class DeleteTaskResultListener implements FragmentResultListener {
    public final DownloadTaskVideoPlayerActivity activity;
    public final DownloadedTaskData task;

    public DeleteTaskResultListener(DownloadTaskVideoPlayerActivity activity, DownloadedTaskData task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        if (result.getBoolean("bundle_key_delete_confirmed", false)) {
            DownloadedTaskData stored = app.download2.DownloadedTaskController.getInstance(activity).database.getTask(task.id);
            if (stored != null && stored.filePath != null) {
                new java.io.File(stored.filePath).delete();
            }
            activity.presenterHolder.getOrCreatePresenter().removeTask(task.id);
        }
    }
}

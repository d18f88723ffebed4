package tasks;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

import com.drasavik.main.business.download.model.DownloadedTaskData;

import app.downloaded.list.DownloadedListFragment;

/**
 * A downloaded file's delete confirmation, asked from its "more" sheet: once confirmed the file is
 * deleted (with the list's delete progress) and edit mode ends.
 */
public final class DeleteTaskCallback implements FragmentResultListener {
    public final DownloadedListFragment.DownloadedMoreFragment sheet;
    public final DownloadedTaskData task;
    public final DownloadedListFragment fragment;

    public DeleteTaskCallback(DownloadedListFragment.DownloadedMoreFragment sheet, DownloadedTaskData task, DownloadedListFragment fragment) {
        this.sheet = sheet;
        this.task = task;
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        if (!result.getBoolean("bundle_key_delete_confirmed", false) || task == null || fragment.presenterHolder.getPresenter() == null) {
            return;
        }
        fragment.presenterHolder.getPresenter().pauseUnfinishedTasks(new long[]{task.taskId});
        fragment.setEditModeIfChanged(false);
    }
}

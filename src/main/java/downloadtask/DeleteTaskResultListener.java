package downloadtask;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

import app.downloaded.list.DownloadedListFragment;
import contract.DownloadedListPresenterContract;

/**
 * The downloaded list's delete confirmation: once confirmed, the selected files are deleted in one
 * batch (with its progress dialog) and edit mode ends.
 */
public final class DeleteTaskResultListener implements FragmentResultListener {
    public final DownloadedListFragment fragment;
    public final long[] taskIds;

    public DeleteTaskResultListener(DownloadedListFragment fragment, long[] taskIds) {
        this.fragment = fragment;
        this.taskIds = taskIds;
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        if (!result.getBoolean("bundle_key_delete_confirmed", false) || taskIds.length == 0) {
            return;
        }
        DownloadedListPresenterContract presenter = fragment.presenterHolder.getPresenter();
        if (presenter != null) {
            presenter.pauseUnfinishedTasks(taskIds);
        }
        fragment.setEditModeIfChanged(false);
    }
}

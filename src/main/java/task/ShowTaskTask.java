package task;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.browser.DownloadingListFragment;

/**
 * Hears the delete confirmation for the task of a downloading row's more-actions sheet: on yes the
 * task is removed; the sheet closes either way.
 */
public final class ShowTaskTask implements FragmentResultListener {
    public final DownloadingListFragment.MoreActionsDialogFragment dialog;
    public final DownloadingListFragment fragment;

    public ShowTaskTask(DownloadingListFragment.MoreActionsDialogFragment dialog, DownloadingListFragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        if (result.getBoolean("bundle_key_delete_confirmed", false) && dialog.taskData != null) {
            fragment.presenterHolder.getPresenter().removeTasks(new long[]{dialog.taskData.id});
        }
        dialog.dismissAllowingStateLoss();
    }
}

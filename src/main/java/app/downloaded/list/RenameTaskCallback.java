/*
 * Connects the rename dialog to the downloaded list. A confirmed name goes with the task's id to
 * the presenter's renameEntryAsync, and either outcome closes the dialog through the fragment.
 */
package app.downloaded.list;

import contract.DownloadedListPresenterContract;
import com.drasavik.main.business.download.model.DownloadedTaskData;

import app.dialog.RenameDialog2;
import obtarex.PresenterHolder;

public final class RenameTaskCallback implements RenameDialog2.RenameCallback {
    public final DownloadedListFragment fragment;
    public final DownloadedTaskData taskData;


    public RenameTaskCallback(DownloadedListFragment fragment, DownloadedTaskData taskData) {
        this.fragment = fragment;
        this.taskData = taskData;
    }

    @Override
    public void onRenamed(String newName) {
        long taskId = taskData.taskId;
        DownloadedListFragment fragment = this.fragment;
        PresenterHolder<DownloadedListPresenterContract> holder = fragment.presenterHolder;
        DownloadedListPresenterContract presenter = holder.getOrCreatePresenter();
        // The name is passed on exactly as entered; this callback checks for neither empty nor
        // unchanged names.
        presenter.renameEntryAsync(taskId, newName);
        fragment.dismissRenameDialog();
    }

    @Override
    public void onRenameCancelled() {
        fragment.dismissRenameDialog();
    }
}

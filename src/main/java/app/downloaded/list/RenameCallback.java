package app.downloaded.list;

import com.drasavik.main.business.download.model.DownloadedTaskData;

import app.dialog.RenameDialog2;
import contract.DownloadedListPresenterContract;

/** The downloaded list's rename dialog for one file: the new name goes to the presenter; either way the dialog closes. */
public final class RenameCallback implements RenameDialog2.RenameCallback {
    public final DownloadedListFragment fragment;
    public final DownloadedTaskData task;

    public RenameCallback(DownloadedListFragment fragment, DownloadedTaskData task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void onRenamed(String name) {
        DownloadedListPresenterContract presenter = fragment.presenterHolder.getPresenter();
        if (presenter != null) {
            presenter.renameEntryAsync(task.taskId, name);
        }
        fragment.dismissRenameDialog();
    }

    @Override
    public void onRenameCancelled() {
        fragment.dismissRenameDialog();
    }
}

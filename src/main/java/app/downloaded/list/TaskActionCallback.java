/*
 * Receives a location choice for a batch of tasks and forwards it to the list presenter's
 * changeTaskFolder. The source index passed is always the other one of the two locations, not read
 * from the tasks themselves.
 */
package app.downloaded.list;

import contract.DownloadedListPresenterContract;
import app.dialog.DownloadLocationDialog;
import common.Logger2;
import obtarex.PresenterHolder;

public final class TaskActionCallback implements DownloadLocationDialog.LocationListener {
    public final DownloadedListFragment fragment;

    public final long[] taskIds;

    public TaskActionCallback(DownloadedListFragment fragment, long[] taskIds) {
        this.fragment = fragment;
        this.taskIds = taskIds;
    }

    /**
     * Cancelling does nothing, and so does any index other than 0 or 1. Index 0 moves the files
     * from storage 1 to 0, index 1 from 0 to 1.
     */
    @Override
    public final void onLocationSelected(int index, boolean cancelled) {
        Logger2 log = DownloadedListFragment.LOG;
        PresenterHolder<DownloadedListPresenterContract> presenterHolder = this.fragment.presenterHolder;
        if (cancelled) {
            return;
        }

        long[] ids = this.taskIds;
        // Example: index 1 calls changeTaskFolder(ids, 0, 1). The tasks' actual current location
        // is not checked before the call.
        if (index == 0) {
            DownloadedListPresenterContract presenter = presenterHolder.getOrCreatePresenter();
            presenter.changeTaskFolder(ids, 1, index);
        } else if (index == 1) {
            DownloadedListPresenterContract presenter = presenterHolder.getOrCreatePresenter();
            presenter.changeTaskFolder(ids, 0, index);
        }
    }
}

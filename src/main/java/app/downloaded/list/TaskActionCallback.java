package app.downloaded.list;

import app.download.view.TaskSelectionView;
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
     * Cancelling does nothing, and so does any index other than 0 or 1. Index 0 calls the range
     * update with 1 and 0, index 1 calls it with 0 and 1.
     */
    @Override
    public final void onLocationSelected(int index, boolean cancelled) {
        Logger2 log = DownloadedListFragment.LOG;
        PresenterHolder<TaskSelectionView> presenterHolder = this.fragment.presenterHolder;
        if (cancelled) {
            return;
        }

        long[] ids = this.taskIds;
        if (index == 0) {
            TaskSelectionView presenter = presenterHolder.getOrCreatePresenter();
            presenter.updateTaskRange(ids, 1, index);
        } else if (index == 1) {
            TaskSelectionView presenter = presenterHolder.getOrCreatePresenter();
            presenter.updateTaskRange(ids, 0, index);
        }
    }
}

/*
 * Passes a set of task ids, with the remove-from-disk and show-message flags, to the presenter's
 * downloaded-task view as the selected tasks.
 */
package app.ui.task;

import app.download.view.DownloadedTasksView;

import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;

public final class DownloadedListUpdateTask implements Runnable {
    public final DownloadedListPresenter presenter;
    public final long[] ids;
    public final boolean removeFromDisk;
    public final boolean showMessage;

    public DownloadedListUpdateTask(DownloadedListPresenter presenter, long[] ids,boolean isRemoveFromDisk, boolean isShowMessage) {
        this.presenter = presenter;
        this.ids = ids;
        this.removeFromDisk = isRemoveFromDisk;
        this.showMessage = isShowMessage;
    }

    @Override
    public void run() {
        DownloadedTasksView downloadedTasksView = (DownloadedTasksView) presenter.view;
        // With no view attached the call is skipped.
        if (downloadedTasksView == null) return;
        downloadedTasksView.setTasksSelected(ids, removeFromDisk, showMessage);

    }
}

/*
 * Asks the downloaded-task view to update the count shown for one item, given its list position
 * and id.
 */
package app.ui.task;

import app.download.view.DownloadedTasksView;

import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;

public final class DownloadedItemUpdateTask implements Runnable {
    public final DownloadedListPresenter presenter;
    public final int position;
    public final long itemId;

    public DownloadedItemUpdateTask(DownloadedListPresenter presenter, int position, long itemId) {
        this.presenter = presenter;
        this.position = position;
        this.itemId = itemId;
    }

    @Override
    public void run() {
        DownloadedTasksView downloadedTasksView = (DownloadedTasksView) presenter.view;
        // Skips the update when the presenter has lost its view or the view has no context.
        if (downloadedTasksView != null && downloadedTasksView.getContext() != null) {
            downloadedTasksView.updateTaskCount(position, itemId);
        }
    }
}

/*
 * Passes the deleteFile flag for one item to repository.updateFavorite, then posts a DispatchTask
 * with code 0 carrying the presenter and the same flag, so the posted step runs only after the
 * write.
 */
package app.ui.task;

import common.AppContextHolder;

import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;

public final class DownloadedListDeleteTask implements Runnable {

    public final DownloadedListPresenter presenter;
    public final long itemId;
    public final boolean deleteFile;

    public DownloadedListDeleteTask(DownloadedListPresenter presenter, long itemId, boolean isRemoveFromDisk) {
        this.presenter = presenter;
        this.itemId = itemId;
        this.deleteFile = isRemoveFromDisk;
    }

    @Override
    public void run() {

        presenter.repository.updateFavorite(itemId, deleteFile);

        AppContextHolder.post(new DispatchTask(0, presenter, deleteFile));
    }
}

/*
 * Loads the repository's other-albums-with-cover list for albumId, then posts it with the selected
 * ids to UpdateAlbumListTask, which shows them on the presenter's view.
 */
package app.ui.tasks;

import com.drasavik.main.ui.presenter.AlbumPresenter;

import java.util.ArrayList;

import app.ads.loader.AlbumController;
import common.AppContextHolder;

public final class LoadAlbumItemsTask implements Runnable {

    public final AlbumPresenter presenter;
    public final AlbumController repository;
    public final long albumId;
    public final long[] selectedIds;

    public LoadAlbumItemsTask(AlbumPresenter presenter, AlbumController repository, long albumId, long[] selectedIds) {
        this.presenter = presenter;
        this.repository = repository;
        this.albumId = albumId;
        this.selectedIds = selectedIds;
    }

    @Override
    public final void run() {
        ArrayList list = repository.getOtherAlbumsWithCover(albumId, false);
        // The list is handed on as returned; UpdateAlbumListTask drops it if the presenter has no
        // view by the time it runs.
        AppContextHolder.post(new UpdateAlbumListTask(presenter, selectedIds, list));
    }
}

/*
 * Applies the end of an album move to the downloaded-album list. When the presenter still has a
 * view it shows the empty state, sets the has_moved_to_vault preference the first time a move
 * reports moved, and resets edit mode from presenter.forceReload. With no view nothing happens.
 */
package app.ui.task;

import app.download.view.AlbumListView;
import app.settings2.AppPrefs;

import com.drasavik.main.business.playlist.presenter.DownloadedAlbumListPresenter;

public final class AlbumMovedNotifyTask implements Runnable {
    public final DownloadedAlbumListPresenter presenter;
    public final boolean moved;
    public AlbumMovedNotifyTask(DownloadedAlbumListPresenter presenter, boolean vault, boolean locked) {
        this.presenter = presenter;
        this.moved = locked;
    }

    @Override
    public void run() {
        AlbumListView listView = (AlbumListView) presenter.view;
        if (listView != null) {
            listView.showEmpty();
            if (moved && !AppPrefs.PREFS.getBoolean(listView.getContext(), "has_moved_to_vault", false)) {
                AppPrefs.PREFS.putBoolean(listView.getContext(), "has_moved_to_vault", true);
            }
            presenter.setEditMode(presenter.forceReload);
        }
    }
}

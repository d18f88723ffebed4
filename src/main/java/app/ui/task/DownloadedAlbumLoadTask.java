/*
 * Looks up one album and, when it exists, posts an AlbumTaskStarter carrying the album id and the
 * album's childFileCount, which lands in the starter's mediaType parameter. A missing album posts
 * nothing.
 */
package app.ui.task;

import app.ads.loader.AlbumController;
import common.AppContextHolder;
import app.download.view.AlbumListView;

import com.drasavik.main.business.playlist.presenter.DownloadedAlbumListPresenter;
import com.drasavik.main.model.Album;

public final class DownloadedAlbumLoadTask implements Runnable {
    public final DownloadedAlbumListPresenter presenter;

    public final AlbumController albumDb;
    public final AlbumListView view;
    public final long albumId;


    public DownloadedAlbumLoadTask(DownloadedAlbumListPresenter presenter, AlbumController albumDb, long albumId, AlbumListView view) {
        this.presenter = presenter;
        this.albumDb = albumDb;
        this.albumId = albumId;
        this.view = view;
    }
    @Override
    public void run() {
            Album album = albumDb.getAlbum(albumId);
            if (album != null) {
                int count = album.childFileCount;
                AppContextHolder.post(new AlbumTaskStarter(presenter, view, count, albumId));
            }
    }
}

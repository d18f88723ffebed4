/*
 * Fetches albums from AlbumController.getOtherAlbumsWithCover using albumId and includeHidden. It
 * then posts a ShowFilesTask with the result. The ids and position are passed through unchanged,
 * so ShowFilesTask receives them exactly as the caller supplied them.
 */
package app.ui.task;

import app.ads.loader.AlbumController;
import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;
import common.AppContextHolder;

import java.util.ArrayList;

public final class LoadAlbumFilesTask implements Runnable {
    public final AlbumController albumRepository;
    public final boolean includeHidden;
    public final long albumId;
    public final long[] ids;
    public final int position;

    public LoadAlbumFilesTask(DownloadedListPresenter presenter, AlbumController albumRepository, boolean includeHidden, long albumId, long[] ids, int position) {
        this.presenter = presenter;
        this.albumRepository = albumRepository;
        this.includeHidden = includeHidden;
        this.albumId = albumId;
        this.ids = ids;
        this.position = position;
    }

    @Override
    public void run() {
        // The returned list is handed on as-is, with no filtering or copying here.
        ArrayList otherAlbumsWithCover = this.albumRepository.getOtherAlbumsWithCover(this.albumId, this.includeHidden);
        AppContextHolder.post(new ShowFilesTask(this.presenter, this.ids, otherAlbumsWithCover, this.position));
    }

    public final DownloadedListPresenter presenter;
}

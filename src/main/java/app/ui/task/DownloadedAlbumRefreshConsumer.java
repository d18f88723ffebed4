/*
 * Consumer that ignores what it receives and restarts the downloaded-album list load with the
 * presenter's forceReload flag.
 */
package app.ui.task;

import com.drasavik.main.business.playlist.presenter.DownloadedAlbumListPresenter;

import java.util.function.Consumer;

public final class DownloadedAlbumRefreshConsumer implements Consumer {

    public final DownloadedAlbumListPresenter presenter;

    public DownloadedAlbumRefreshConsumer(DownloadedAlbumListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        presenter.startLoad(presenter.forceReload);
    }
}

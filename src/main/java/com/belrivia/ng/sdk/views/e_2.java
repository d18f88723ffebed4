package com.belrivia.ng.sdk.views;

import app.download.view.AlbumListView;

import com.drasavik.main.business.playlist.presenter.DownloadedAlbumListPresenter;

import pdownloader.social.media.saver.video.downloader.R;

/** Main-thread runnable: an album of the new name exists already, so the rename is refused. */
public final class e_2 implements Runnable {
    public final DownloadedAlbumListPresenter presenter;
    public final String name;

    public e_2(DownloadedAlbumListPresenter presenter, String name) {
        this.presenter = presenter;
        this.name = name;
    }

    @Override
    public final void run() {
        AlbumListView view = (AlbumListView) presenter.view;
        if (view != null) {
            view.showMessage(R.string.album_name_exist);
        }
    }
}

package com.belrivia.ng.sdk.views;

import app.download.view.AlbumListView;

import com.drasavik.main.business.playlist.presenter.DownloadedAlbumListPresenter;


/**
 * Main-thread runnable: an album of the new name exists already, so the rename is refused; or
 * (target, kind 2) the bookmark grid item's press animation has ended and it takes clicks again.
 */
public final class e_2 implements Runnable {
    public final DownloadedAlbumListPresenter presenter;
    public final String name;
    public final Object target;

    public e_2(DownloadedAlbumListPresenter presenter, String name) {
        this.presenter = presenter;
        this.name = name;
        this.target = null;
    }

    public e_2(Object target, int kind) {
        this.presenter = null;
        this.name = null;
        this.target = target;
    }

    @Override
    public final void run() {
        if (target instanceof app.download4.BookmarkAdapter.BookmarkViewHolder) {
            ((app.download4.BookmarkAdapter.BookmarkViewHolder) target).resizing = false;
            return;
        }
        AlbumListView view = (AlbumListView) presenter.view;
        if (view != null) {
            view.showContent();
        }
    }
}

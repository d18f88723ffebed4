package com.applovin.impl;

import android.view.View;

import com.drasavik.main.business.playlist.presenter.DownloadedAlbumListPresenter;
import com.welvelix.thvideoplayer.ui.view.SubtitleSearchResultSheetView;

import java.util.ArrayList;

/**
 * R8 merged runnable (target, kind): 1 ends a failed subtitle search with an empty list, 3 lays a
 * video view out again for its new size, 4 reloads the album list after a rename.
 */
public final class ea_2 implements Runnable {
    public final Object target;
    public final int kind;

    public ea_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                SubtitleSearchResultSheetView view = (SubtitleSearchResultSheetView) target;
                view.setLoading(false);
                view.setSearchResults(new ArrayList<>());
                break;
            }
            case 3:
                ((View) target).requestLayout();
                break;
            default: {
                app.download.view.AlbumListView view = (app.download.view.AlbumListView) ((DownloadedAlbumListPresenter) target).view;
                if (view != null) {
                    view.hideEmpty();
                }
                break;
            }
        }
    }
}

/*
 * Passes an album list built off the main thread to the vault album picker's view; selectors other
 * than 6 do nothing.
 */
package com.ironsource;

import app.download.view.AlbumPickerView;

import com.drasavik.main.business.playlist.presenter.VaultAlbumListSelectPresenter;

import java.util.ArrayList;

/**
 * Merged main-thread runnable: case 6 shows the album list built for the vault's album picker.
 */
public final class nk_2 implements Runnable {
    public final int selector;
    public final Object first;
    public final Object second;

    public nk_2(int selector, Object first, Object second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // first must be the presenter and second the ArrayList of albums whenever the selector is
        // 6.
        switch (selector) {
            case 6: {
                AlbumPickerView view = ((VaultAlbumListSelectPresenter) first).view;
                // The view is read at run time, so a picker closed before this ran gets nothing.
                if (view != null) {
                    view.showAlbumList((ArrayList) second);
                }
                return;
            }
            default:
                return;
        }
    }
}

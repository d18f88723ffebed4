package io.bidmachine;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

import com.drasavik.main.model.Album;

import app.downloaded.list.DownloadedAlbumListFragment;

/**
 * R8 merged lambda (menu, album, list): the result of an album's delete confirmation; once
 * confirmed the album is removed through the album list's presenter.
 */
public final class b0_2 implements FragmentResultListener {
    public final Object menu;
    public final Album album;
    public final DownloadedAlbumListFragment fragment;

    public b0_2(Object menu, Album album, DownloadedAlbumListFragment fragment) {
        this.menu = menu;
        this.album = album;
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        if (result.getBoolean("bundle_key_delete_confirmed", false) && fragment.isAdded()) {
            fragment.presenterHolder.getPresenter().deleteAlbum(album);
        }
    }
}

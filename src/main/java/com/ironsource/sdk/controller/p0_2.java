package com.ironsource.sdk.controller;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ads.loader.AlbumController;
import app.dialog.CreateAlbumDialog;
import common.AppContextHolder;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * R8 merged lambda (kind, target, value), run on an executor. Kind 2: the downloaded-video
 * player's playlist loads (PlaybackQueue). Kind 3: the create-folder dialog's
 * name (value) becomes a new album, unless it is empty or taken; the dialog's parent hears of the
 * new album and the dialog closes. Any other kind throws.
 */
public final class p0_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public p0_2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                final CreateAlbumDialog dialog = (CreateAlbumDialog) target;
                String name = value == null ? "" : ((String) value).trim();
                if (name.isEmpty() || dialog.getContext() == null) {
                    return;
                }
                AlbumController controller = AlbumController.getInstance(dialog.getContext());
                if (controller.albumExists(name, dialog.isLocked)) {
                    AppContextHolder.post(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog.getContext() != null) {
                                Toast.makeText(dialog.getContext(), R.string.album_name_exist, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    return;
                }
                controller.createAlbum(name, dialog.isLocked);
                AppContextHolder.post(new Runnable() {
                    @Override
                    public void run() {
                        Fragment parent = dialog.getParentFragment();
                        if (parent instanceof CreateAlbumDialog.CreateAlbumListener) {
                            ((CreateAlbumDialog.CreateAlbumListener) parent).onAlbumCreated();
                        }
                        dialog.dismissAllowingStateLoss();
                    }
                });
                return;
            }
            case 2:
                // The downloaded-video player asked for its playlist.
                ((player.PlaybackQueue) target).load((model.PlayRequest) value);
                return;
            default:
                throw new IllegalArgumentException("p0_2 kind " + kind);
        }
    }
}

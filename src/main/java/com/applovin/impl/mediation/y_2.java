/*
 * Both kinds trim the typed name off the main thread and check the album controller for a name
 * clash under the dialog's isLocked flag. Each then posts its visible outcome through
 * AppContextHolder: a toast, or a returned selection, or a renamed adapter row.
 */
package com.applovin.impl.mediation;

import android.widget.Toast;

import app.ads.loader.AlbumController;
import app.dialog.AddToAlbumDialog;
import common.AppContextHolder;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * R8 merged lambda (kind, target, value), run on an executor. Kind 4: the add-to-album dialog's
 * new folder name (value) becomes an album, unless it is empty or taken, and is returned as the
 * chosen album; the dialog closes. Kind 6: the picker's default (new) album gets the name typed
 * in its rename dialog, unless an album has it already. Any other kind throws.
 */
public final class y_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public y_2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                final AddToAlbumDialog dialog = (AddToAlbumDialog) target;
                // A null value and an all-blank one both become "", which the next check rejects;
                // "  Trips " becomes "Trips".
                final String name = value == null ? "" : ((String) value).trim();
                if (name.isEmpty() || dialog.getContext() == null) {
                    return;
                }
                AlbumController controller = AlbumController.getInstance(dialog.getContext());
                // The lookup uses the same isLocked flag that createAlbum receives below, so the
                // check and the creation look at the same set.
                if (controller.albumExists(name, dialog.isLocked)) {
                    AppContextHolder.post(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog may have been detached while the check ran, so the toast
                            // is only shown with a live context.
                            if (dialog.getContext() != null) {
                                Toast.makeText(dialog.getContext(), R.string.album_name_exist, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    return;
                }
                // The new id is held in a final local so the posted block can hand it back
                // together with the name.
                final long albumId = controller.createAlbum(name, dialog.isLocked);
                AppContextHolder.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only an attached dialog returns the selection and closes; if it went
                        // away meanwhile, the album is still created but nothing is selected.
                        if (dialog.isAdded()) {
                            dialog.returnSelection(albumId, name);
                            dialog.dismissAllowingStateLoss();
                        }
                    }
                });
                return;
            }
            case 6: {
                final AddToAlbumDialog dialog = (AddToAlbumDialog) target;
                final String name = value == null ? "" : ((String) value).trim();
                if (name.isEmpty() || dialog.getContext() == null) {
                    return;
                }
                // Unlike kind 4, nothing is created here; only the result of the check is carried
                // to the main thread.
                final boolean exists = AlbumController.getInstance(dialog.getContext()).albumExists(name, dialog.isLocked);
                AppContextHolder.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog.getContext() == null) {
                            return;
                        }
                        if (exists) {
                            Toast.makeText(dialog.getContext(), R.string.album_name_exist, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The adapter's copy is kept in step with the dialog's default name, and
                        // notifyDataSetChanged redraws the rows so the new name shows.
                        dialog.defaultAlbumName = name;
                        if (dialog.adapter != null) {
                            dialog.adapter.albumName = name;
                            dialog.adapter.notifyDataSetChanged();
                        }
                    }
                });
                return;
            }
            default:
                throw new IllegalArgumentException("y_2 kind " + kind);
        }
    }
}

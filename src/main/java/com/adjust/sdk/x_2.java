/*
 * Runnable carrying a selector and one target. Selectors 0 and 1 forward to static helpers, and 2
 * replays the current video of a cast activity. Any other value finds the album row an
 * AddToAlbumDialog should point at and posts a task for it through AppContextHolder.
 */
package com.adjust.sdk;

import android.text.TextUtils;

import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;
import com.drasavik.main.model.Album;
import com.drasavik.main.model.AlbumWithCoverTask;

import common.AppContextHolder;
import common.Logger2;

import app.helpers.DeferredTask;

import app.dialog.ScrollToPositionTask;
import app.dialog.AddToAlbumDialog;

public final class x_2 implements Runnable {

    public final int b;

    public final Object c;

    public x_2(Object first, int i) {
        this.b = i;
        this.c = first;
    }

    @Override
    public final void run() {
        int i = b;
        Object target = this.c;
        switch (i) {
            case 0:
                ActivityHandler.j((ActivityHandler) target);
                break;
            case 1:
                com.facebook.internal.j_2.g((com.facebook.internal.j_2) target);
                break;
            case 2:
                CastWebVideoActivity castWebVideoActivity = (CastWebVideoActivity) target;
                Logger2 log = CastWebVideoActivity.LOG;
                castWebVideoActivity.replayCurrent();
                break;
            default:
                AddToAlbumDialog addToAlbumDialog = (AddToAlbumDialog) target;
                int index = 0;
                while (true) {
                    // The scan stops at the first qualifying album, and if none qualifies nothing
                    // is posted; null entries are skipped.
                    if (index >= addToAlbumDialog.albums.size()) {
                        break;
                    }
                    AlbumWithCoverTask albums = addToAlbumDialog.albums.get(index);
                    if (albums != null) {
                        Album album = albums.album;
                        // With no album selected (id 0), the default album is found by name, which
                        // must be non-empty, and DeferredTask receives that index.
                        if (addToAlbumDialog.selectedAlbumId == 0 && addToAlbumDialog.defaultAlbumExists && !TextUtils.isEmpty(addToAlbumDialog.defaultAlbumName) && addToAlbumDialog.defaultAlbumName.equals(album.name)) {
                            AppContextHolder.post(new DeferredTask(index, 1, addToAlbumDialog));
                            break;
                        } else if (album != null && addToAlbumDialog.selectedAlbumId == album.albumId) {
                            // Without a default album, the position is shifted by one; for
                            // example, a match at index 2 posts a scroll to 3.
                            if (!addToAlbumDialog.defaultAlbumExists) {
                                index++;
                            }
                            AppContextHolder.post(new ScrollToPositionTask(addToAlbumDialog, index));
                            break;
                        }
                    }
                    index++;
                }
                break;
        }
    }
}

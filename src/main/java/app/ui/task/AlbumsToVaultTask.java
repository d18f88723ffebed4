/*
 * Moves the files of several albums into the vault and into one target album. For each album it
 * may first turn the album itself into a vault album, then reads the album's tasks, marks them
 * locked, records the first successful lock in the has_moved_to_vault preference and moves them to
 * targetAlbumId. After the loop, MediaNotificationTask is posted with code 3. Without a view
 * context nothing runs.
 */
package app.ui.task;

import android.content.Context;

import app.ads.loader.AlbumController;
import common.AppContextHolder;
import app.cursor.DownloadCursor;
import app.download.view.AlbumPickerView;
import app.download2.DownloadedTaskController;
import app.player.MediaNotificationTask;
import app.settings2.AppPrefs;
import app.util2.VaultMoveHelper;

import com.drasavik.main.business.playlist.presenter.VaultAlbumListSelectPresenter;
import com.drasavik.main.model.Album;

public final class AlbumsToVaultTask implements Runnable {
    public final VaultAlbumListSelectPresenter presenter;
    public final long[] albumIds;
    public final AlbumPickerView view;
    public final long targetAlbumId;
    public AlbumsToVaultTask(VaultAlbumListSelectPresenter presenter, AlbumPickerView view, long[] ids, long targetAlbumId) {
        this.presenter = presenter;
        this.view = view;
        this.albumIds = ids;
        this.targetAlbumId = targetAlbumId;
    }

    @Override
    public void run() {
        Context context = view.getContext();
        if (context == null) return;
        DownloadedTaskController controller = DownloadedTaskController.getInstance(view.getContext());
        AlbumController albumController = AlbumController.getInstance(view.getContext());
        for (long albumId : albumIds) {
            Album album = albumController.getAlbum(albumId);
            Album targetAlbum = albumController.getAlbum(targetAlbumId);
            // The album is switched to locked only if it exists, targetAlbumId names no album, and
            // findAlbum finds no locked album with its name.
            if (album != null && targetAlbum == null && albumController.findAlbum(album.name, true) == null) {
                albumController.updateLocked(albumId, true);
            }
            // try-with-resources closes each album's cursor, including on the early return.
            try (DownloadCursor cursor = controller.getTask(albumId)) {
                if (cursor.getCount() == 0) {
                    return;
                }
                // ids is sized from getCount and filled with each row's taskId in cursor order.
                int count = cursor.getCount();
                long[] ids = new long[count];
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < count; i++) {
                        ids[i] = cursor.getTaskData().taskId;
                        cursor.moveToNext();
                    }
                }
                // Locking happens before the move, and its result alone decides the preference
                // write.
                final boolean locked = controller.setLocked(ids, true);
                if (locked && !AppPrefs.PREFS.getBoolean(context, "has_moved_to_vault", false)) {
                    AppPrefs.PREFS.putBoolean(context, "has_moved_to_vault", true);
                }
                VaultMoveHelper.moveTasksToAlbum(context, ids, targetAlbumId);
            }
        }

        AppContextHolder.post(new MediaNotificationTask(presenter, 3));
    }
}

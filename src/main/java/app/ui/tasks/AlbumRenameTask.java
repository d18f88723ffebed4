/*
 * Renames an album in several steps: it loads the album with its cover, sets the new name, writes
 * the full album row back, announces the change on the default EventBus, and finally posts an ff_2
 * runnable carrying the callback and name to the main thread. If the lookup or its inner Album is
 * null, nothing is written, posted or called back.
 */
package app.ui.tasks;

import com.applovin.impl.ff_2;
import com.drasavik.main.model.Album;
import com.drasavik.main.model.AlbumWithCoverTask;
import com.drasavik.main.ui.presenter.AlbumPresenter;

import app.ads.loader.AlbumController;
import common.AppContextHolder;
import app.dao.AlbumConverter;
import org.greenrobot.eventbus.EventBus;
import app.ui.view.RenameCallback;

public final class AlbumRenameTask implements Runnable {
    public final AlbumPresenter presenter;
    public final long albumId;
    public final String name;
    public final RenameCallback callback;

    public AlbumRenameTask(AlbumPresenter albumPresenter, long albumId, String name, RenameCallback albumInfoCallback) {
        this.presenter = albumPresenter;
        this.albumId = albumId;
        this.name = name;
        this.callback = albumInfoCallback;
    }

    @Override
    public final void run() {
        AlbumPresenter albumPresenter = this.presenter;
        long id = this.albumId;
        // getAlbumWithCover takes an int, so the long id is narrowed here.
        AlbumWithCoverTask albumInfo = albumPresenter.albumController.getAlbumWithCover((int) id);
        if (albumInfo != null) {
            Album album = albumInfo.album;
            if (album != null) {
                String newName = this.name;
                album.name = newName;

                // Every column that AlbumConverter produces is written, keyed by the loaded
                // album's own albumId rather than the id passed in.
                albumPresenter.albumController.albumDb.sqliteHelper.getWritableDatabase().update("album", AlbumConverter.toContentValues(album), "_id = ? ", new String[]{String.valueOf(album.albumId)});

                // The event is posted only after the database write has returned.
                EventBus.getDefault().post(new AlbumController.AlbumChangedEvent());

                AppContextHolder.runOnMainThread(new ff_2(2, this.callback, newName));
            }
        }
    }
}

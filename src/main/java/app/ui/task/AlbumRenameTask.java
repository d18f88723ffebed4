/*
 * Renames one album. The clash check passes presenter.forceReload as its secure flag, so only
 * albums on that side count; on a clash e_2 is posted with the name and nothing is written.
 * Otherwise the album row is updated, listeners are told, and ea_2 is posted with code 4.
 */
package app.ui.task;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.ads.loader.AlbumController;
import common.AppContextHolder;
import org.greenrobot.eventbus.EventBus;
import com.applovin.impl.ea_2;
import com.belrivia.ng.sdk.views.e_2;
import com.drasavik.main.business.playlist.presenter.DownloadedAlbumListPresenter;

public final class AlbumRenameTask implements Runnable {
    public final DownloadedAlbumListPresenter presenter;
    public final AlbumController repository;
    public final String newName;
    public final long albumId;
    public AlbumRenameTask(DownloadedAlbumListPresenter presenter, AlbumController repository, String name, long albumId) {
        this.presenter = presenter;
        this.repository = repository;
        this.newName = name;
        this.albumId = albumId;
    }

    @Override
    public void run() {
        final boolean secure = presenter.forceReload;
        if (repository.albumExists(newName, secure)) {
            // tips exists
            AppContextHolder.post(new e_2(presenter, newName));
        } else {

            SQLiteDatabase db = repository.albumDb.helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("name", newName);
            // The row is matched by _id, so an unknown albumId changes nothing.
            db.update("album", values, "_id = ? ", new String[] {String.valueOf(albumId)});
            // The change event goes out only after the write, so subscribers reading the table see
            // the new name.
            EventBus.getDefault().post(new AlbumController.AlbumChangedEvent());
            AppContextHolder.post(new ea_2(presenter, 4));
        }
    }
}

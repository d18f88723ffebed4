/*
 * Stores a new integer sort type on one album row, then calls updateCoverTaskId for that album on
 * the same AlbumController.
 */
package app.ui.tasks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.ads.loader.AlbumController;
import com.drasavik.main.ui.presenter.AlbumPresenter;

public final class AlbumSortTypeUpdateTask implements Runnable {
    public final AlbumPresenter presenter;
    public final long albumId;
    public final int sortType;

    public AlbumSortTypeUpdateTask(AlbumPresenter albumPresenter, long albumId, int sortType) {
        this.presenter = albumPresenter;
        this.albumId = albumId;
        this.sortType = sortType;
    }

    @Override
    public final void run() {
        AlbumController albumController = this.presenter.albumController;
        long id = this.albumId;
        int type = this.sortType;

        SQLiteDatabase db = albumController.albumDb.sqliteHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // The value is boxed as an Integer so the sort_type column gets a number; the row is
        // chosen by _id, and an unknown id updates nothing.
        cv.put("sort_type", Integer.valueOf(type));
        db.update("album", cv, "_id = ? ", new String[]{String.valueOf(id)});

        // The cover update follows the write; its second argument is taskStore.getAlbumIdOf for
        // the same id.
        albumController.updateCoverTaskId(id, albumController.taskStore.getAlbumIdOf(id));
    }
}

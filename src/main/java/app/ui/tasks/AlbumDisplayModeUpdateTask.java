/*
 * Writes a new display mode into one album row, then calls updateCoverTaskId for that album on the
 * same AlbumController.
 */
package app.ui.tasks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.ads.loader.AlbumController;
import com.drasavik.main.ui.presenter.AlbumPresenter;

public final class AlbumDisplayModeUpdateTask implements Runnable {
    public final AlbumPresenter presenter;
    public final long albumId;
    public final String displayMode;

    public AlbumDisplayModeUpdateTask(AlbumPresenter albumPresenter, long albumId, String displayMode) {
        this.presenter = albumPresenter;
        this.albumId = albumId;
        this.displayMode = displayMode;
    }

    @Override
    public final void run() {
        AlbumController albumController = this.presenter.albumController;
        long id = this.albumId;
        String mode = this.displayMode;

        SQLiteDatabase db = albumController.albumDb.sqliteHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("display_mode", mode);
        // Only the display_mode column of the row whose _id matches is changed; an unknown id
        // updates zero rows without error.
        db.update("album", cv, "_id = ? ", new String[]{String.valueOf(id)});

        // The cover update runs only after the row write has returned; its second argument is
        // whatever taskStore.getAlbumIdOf gives for the same id.
        albumController.updateCoverTaskId(id, albumController.taskStore.getAlbumIdOf(id));
    }
}

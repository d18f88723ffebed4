/*
 * Maps Album objects to rows of the album table and reads a single album back through an
 * AlbumCursor over the shared database helper.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;

import app.albumcursor.AlbumCursor;
import com.drasavik.main.model.Album;
import common.Logger2;
import database.DatabaseHelper;

/** The album table: rows to Album and back. */
public class AlbumConverter extends DatabaseHelper {
    public static final Logger2 LOG = new Logger2("AlbumConverter");

    public AlbumConverter(Context context) {
        super(context);
    }

    /**
     * Booleans are stored as 1 or 0; no _id is put, so the values suit both inserting a new album
     * and updating an existing one.
     */
    public static ContentValues toContentValues(Album album) {
        ContentValues values = new ContentValues();
        values.put("name", album.name);
        values.put("child_file_count", album.childFileCount);
        values.put("cover_task_id", album.coverTaskId);
        values.put("locked", album.locked ? 1 : 0);
        values.put("display_mode", album.displayModeGroup);
        values.put("sort_type", album.sortType);
        values.put("highlight", album.highlight ? 1 : 0);
        return values;
    }

    public static ContentValues toValues(Album album) {
        return toContentValues(album);
    }

    /**
     * The returned cursor is open and owned by the caller, who must close it.
     */
    public AlbumCursor queryAlbum(long albumId) {
        return new AlbumCursor(openHelper.getReadableDatabase().query("album", null, "_id = ?",
                new String[]{String.valueOf(albumId)}, null, null, null));
    }
}

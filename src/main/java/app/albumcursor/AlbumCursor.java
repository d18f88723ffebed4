/*
 * Reads one album row into an Album, tolerating columns the cursor lacks so the same reader serves
 * the table and the cover view.
 */
package app.albumcursor;

import android.database.Cursor;
import android.database.CursorWrapper;

import com.drasavik.main.model.Album;

/** Rows of the album table (or its cover view). */
public class AlbumCursor extends CursorWrapper {
    public AlbumCursor(Cursor cursor) {
        super(cursor);
    }

    protected final String str(String column) {
        int i = getColumnIndex(column);
        return i < 0 ? null : getString(i);
    }

    protected final long num(String column) {
        int i = getColumnIndex(column);
        // A missing column and SQL NULL both read as 0, so a row without locked or highlight gives
        // false and a missing count gives 0.
        return i < 0 || isNull(i) ? 0 : getLong(i);
    }

    public Album toAlbum() {
        Album album = new Album();
        album.albumId = num("_id");
        album.name = str("name");
        album.childFileCount = (int) num("child_file_count");
        album.coverTaskId = num("cover_task_id");
        album.locked = num("locked") != 0;
        album.sortType = (int) num("sort_type");
        String displayMode = str("display_mode");
        // Only a present display_mode replaces the Album's own default group.
        if (displayMode != null) {
            album.displayModeGroup = displayMode;
        }
        album.highlight = num("highlight") != 0;
        return album;
    }
}

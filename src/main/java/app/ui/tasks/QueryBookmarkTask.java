/*
 * Loads one bookmark row by id from the bookmark SQLite table and posts the result, or null when
 * nothing is found, to the presenter through an rc runnable of kind 1.
 */
package app.ui.tasks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.impl.rc;
import com.drasavik.main.ui.presenter.BookmarksPresenter;

import app.ads.loader.BookmarkController;
import common.AppContextHolder;
import browserdb.BookmarkDatabase;
import app.tables.BookmarkTable;

/** @noinspection ClassEscapesDefinedScope*/
public final class QueryBookmarkTask implements Runnable {

    public final BookmarksPresenter presenter;
    public final BookmarkController dao;
    public final long bookmarkId;

    public QueryBookmarkTask(BookmarksPresenter presenter, BookmarkController dao, long bookmarkId) {
        this.presenter = presenter;
        this.dao = dao;
        this.bookmarkId = bookmarkId;
    }

    @Override
    public final void run() {
        // Runs before bookmarkDb is read so the controller's database is set up first.
        dao.initBookmarkIfNeeded();
        BookmarkDatabase database = dao.bookmarkDb;
        long id = bookmarkId;
        Object bookmark = null;

        // Ids of zero or below skip the query, so null is posted.
        if (id > 0L) {
            SQLiteDatabase db = database.openHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                // The id is passed as a bound selection argument; only the first matching row is
                // converted by BookmarkTable.fromCursor.
                cursor = db.query("bookmark", BookmarkTable.projection(), "_id=?", new String[]{String.valueOf(id)}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    bookmark = BookmarkTable.fromCursor(cursor);
                }
            } finally {
                // Closing in finally releases the cursor even when reading or converting the row
                // throws.
                if (cursor != null) cursor.close();
            }
        }

        AppContextHolder.post(new rc(1, presenter, bookmark));
    }
}

/*
 * Writes a new title and URL onto one row of the bookmark table, then posts a refresh task so the
 * bookmarks list reloads. The refresh goes through AppContextHolder.post instead of calling the
 * view directly.
 */
package app.ui.tasks;

import android.content.ContentValues;

import com.drasavik.main.ui.presenter.BookmarksPresenter;
import common.AppContextHolder;
import app.ads.loader.BookmarkController;
import database.DatabaseHelper;

public final class BookmarkUpdateTask implements Runnable {
    public final BookmarksPresenter presenter;
    public final BookmarkController model;
    public final long id;
    public final String title;
    public final String url;

    public BookmarkUpdateTask(BookmarksPresenter presenter, BookmarkController model, long id, String title, String url) {
        this.presenter = presenter;
        this.model = model;
        this.id = id;
        this.title = title;
        this.url = url;
    }

    @Override
    public final void run() {
        // The controller's bookmark database is set up first, so bookmarkDb is ready before it is
        // read on the next line.
        this.model.initBookmarkIfNeeded();
        final DatabaseHelper bookmarkDb = this.model.bookmarkDb;
        final ContentValues contentValues = new ContentValues();
        contentValues.put("title", title);
        contentValues.put("url", url);
        // Rows are matched on _id. If no row has this id, update changes nothing, and the refresh
        // is still posted.
        bookmarkDb.openHelper.getWritableDatabase().update("bookmark", contentValues, "_id=?", new String[]{String.valueOf(id)});
        AppContextHolder.post(new BookmarkRefreshTask(presenter, 0));
    }
}

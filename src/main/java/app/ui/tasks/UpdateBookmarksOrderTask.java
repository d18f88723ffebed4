/*
 * Writes each bookmark's list position as its stored order, then posts a bj_2 runnable of kind 1
 * to the presenter.
 */
package app.ui.tasks;

import com.ironsource.bj_2;
import com.drasavik.main.ui.presenter.BookmarksPresenter;

import java.util.ArrayList;

import app.ads.loader.BookmarkController;
import common.AppContextHolder;
import app.model.ShortcutItem;

/** @noinspection ClassEscapesDefinedScope*/
public final class UpdateBookmarksOrderTask implements Runnable {

    public final BookmarksPresenter presenter;
    public final ArrayList bookmarks;
    public final BookmarkController dao;

    public UpdateBookmarksOrderTask(BookmarksPresenter presenter, ArrayList bookmarks, BookmarkController dao) {
        this.presenter = presenter;
        this.bookmarks = bookmarks;
        this.dao = dao;
    }

    @Override
    public final void run() {
        // The order value is the list index, so the first item gets 0; every element must be a
        // ShortcutItem or the cast throws.
        for (int i = 0; i < bookmarks.size(); i++) {
            ShortcutItem bookmark = (ShortcutItem) bookmarks.get(i);
            dao.bookmarkDb.updateOrder(bookmark.id, i);
        }

        // Posted only after every order update in the loop has run.
        AppContextHolder.post(new bj_2(presenter, 1));
    }
}

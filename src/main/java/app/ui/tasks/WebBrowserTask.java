/*
 * Runs one of two actions chosen by kind, with three Object arguments cast to that branch's types.
 * Kind 0 records a page visit in the presenter's history and, if a bookmark exists for the visited
 * url, stamps that bookmark's last visit time. Any other kind forwards a token callback, a context
 * and a placement config to BidMachine.b. The constructor takes the three arguments before kind.
 */
package app.ui.tasks;

import android.content.ContentValues;
import android.content.Context;

import com.drasavik.main.ui.presenter.WebBrowserPresenter;

import io.bidmachine.AdPlacementConfig;
import io.bidmachine.BidMachine;
import io.bidmachine.BidTokenCallback;

import java.net.MalformedURLException;
import java.net.URL;

import database.DatabaseHelper;
import app.ads.loader.BookmarkController;
import common.Logger2;
import app.model.ShortcutItem;
import app.ui.view.WebBrowserView;

public final class WebBrowserTask implements Runnable {
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public WebBrowserTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.arg1 = first;
        this.arg2 = second;
        this.arg3 = third;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object third = this.arg3;
        Object second = this.arg2;
        Object first = this.arg1;
        switch (kind) {
            case 0:
                WebBrowserPresenter webBrowserPresenter = (WebBrowserPresenter) first;
                String url = (String) second;
                String title = (String) third;
                Logger2 logger2 = WebBrowserPresenter.LOG;
                try {
                    // Nothing is recorded while the presenter has no view.
                    if (((WebBrowserView) webBrowserPresenter.view) != null) {
                        // new URL runs before recordVisit, so a malformed url throws before
                        // anything is written, and the bookmark update is skipped as well.
                        webBrowserPresenter.historyDatabase.recordVisit(new URL(url), title);
                        // The bookmark lookup uses the raw url string, not the parsed URL.
                        ShortcutItem bookmark = webBrowserPresenter.tabDatabase.bookmarkDb.findByUrl(url);
                        if (bookmark != null) {
                            BookmarkController bookmarkController = webBrowserPresenter.tabDatabase;
                            long bookmarkId = bookmark.id;
                            long currentTimeMillis = System.currentTimeMillis();
                            DatabaseHelper databaseHelper = bookmarkController.bookmarkDb;
                            ContentValues contentValues = new ContentValues();
                            // Wall-clock milliseconds since the Unix epoch, which does not depend
                            // on the device time zone.
                            contentValues.put("last_visit_time_utc", Long.valueOf(currentTimeMillis));
                            // Only the row with the matched bookmark's _id is updated.
                            databaseHelper.sqliteHelper.getWritableDatabase().update("bookmark", contentValues, "_id=?", new String[]{String.valueOf(bookmarkId)});
                        }
                    }
                    return;
                } catch (MalformedURLException e) {
                    // The parse failure is logged and swallowed, so the caller sees no error.
                    WebBrowserPresenter.LOG.error(null, e);
                    return;
                }
            default:
                BidMachine.b((BidTokenCallback) first, (Context) second, (AdPlacementConfig) third);
                return;
        }
    }
}

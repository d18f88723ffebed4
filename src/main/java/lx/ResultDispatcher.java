package lx;

import android.database.Cursor;

import com.drasavik.main.business.shortcut.ui.activity.SearchShortcutActivity;

import browserdb.HistoryDatabase;

/** Finds visited websites for the shortcut search: browser history rows whose url or title holds the text. */
public final class ResultDispatcher {
    public final HistoryDatabase historyDatabase;

    public ResultDispatcher(SearchShortcutActivity activity) {
        this.historyDatabase = new HistoryDatabase(activity.getApplicationContext());
    }

    /** A cursor over the matching visits (columns url and title among them), newest first; the caller closes it. */
    public Cursor searchHistory(String text) {
        return historyDatabase.queryMatching(text).cursor;
    }
}

package app.pager;

import android.os.Bundle;

import app.cursor.DownloadCursor;

/** A screen whose paged list is restored off the main thread (UpdateTabListTask's second form). */
public class PagerHost {
    public Pager pager;

    /** The paged list: takes back its rows, saved state and page. */
    public interface Pager {
        void onRestore(DownloadCursor cursor, Bundle state, int index);
    }
}

/*
 * Wraps a history cursor and looks up each column index once in the constructor. The getters can
 * then read the current row by index without name lookups. The caller must move the cursor to a
 * row before each read.
 */
package history;

import android.database.Cursor;

import data.CursorHolder;

/**
 * Cursor over browser_history rows (newest visit first), with the column indexes the lists read.
 */
public class HistoryCursorHolder extends CursorHolder {
    public final int idColumnIndex;
    public final int urlColumnIndex;
    public final int titleColumnIndex;
    public final int hostColumnIndex;
    public final int iconUrlColumnIndex;
    public final int iconColumnIndex;
    public final int lastVisitTimeColumnIndex;

    public HistoryCursorHolder(Cursor cursor) {
        super(cursor);
        // getColumnIndex returns -1 for any column that is missing from the query's projection.
        idColumnIndex = cursor.getColumnIndex("_id");
        urlColumnIndex = cursor.getColumnIndex("url");
        titleColumnIndex = cursor.getColumnIndex("title");
        hostColumnIndex = cursor.getColumnIndex("host");
        // fav icons are stored by host (FavIconStore)
        iconUrlColumnIndex = hostColumnIndex;
        iconColumnIndex = hostColumnIndex;
        lastVisitTimeColumnIndex = cursor.getColumnIndex("last_visit_time_utc");
    }

    /**
     * Reads from the current row, so the cursor must already be positioned on a row.
     */
    public long getId() {
        return cursor.getLong(idColumnIndex);
    }

    public String getUrl() {
        return cursor.getString(urlColumnIndex);
    }

    public String getTitle() {
        return cursor.getString(titleColumnIndex);
    }
}

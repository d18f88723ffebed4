/*
 * Counts rows of a table through the inherited openHelper, running a COUNT(*) query with the
 * caller's selection; countRows only forwards to count.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;

/** The table accessors' base with row counting. */
public class DatabaseHelper extends database.DatabaseHelper {
    public DatabaseHelper(Context context) {
        super(context);
    }

    /** Rows of the table matching the selection. */
    public final int count(String table, String selection, String[] selectionArgs) {
        try (Cursor cursor = openHelper.getReadableDatabase().query(table, new String[]{"COUNT(*)"}, selection,
                selectionArgs, null, null, null)) {
            // An aggregate query returns one row, so the 0 fallback covers only a cursor with no
            // row.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public final int countRows(String table, String selection, String[] selectionArgs) {
        return count(table, selection, selectionArgs);
    }
}

/*
 * Wraps a cursor that may be null. getCount and close accept a null or closed cursor, but
 * moveToPosition needs a non-null one.
 */
package data;

import android.database.Cursor;

/**
 * Holds a database cursor for a list adapter.
 */
public class CursorHolder {
    public final Cursor cursor;

    public CursorHolder(Cursor cursor) {
        this.cursor = cursor;
    }

    public int getCount() {
        // A null or closed cursor counts as 0 rows, so an adapter shows an empty list.
        return (cursor == null || cursor.isClosed()) ? 0 : cursor.getCount();
    }

    public boolean moveToPosition(int position) {
        // Precondition: the cursor is non-null.
        return cursor.moveToPosition(position);
    }

    public void close() {
        // A second close call finds the cursor already closed and does nothing.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}

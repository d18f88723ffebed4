/*
 * Reads and changes rows of the bookmark table through the helper's SQLite connection and turns
 * each row into a ShortcutItem.
 */
package browserdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import app.model.ShortcutItem;
import app.tables.BookmarkTable;
import common.Logger2;
import database.DatabaseHelper;

/**
 * Access to the bookmark table, kept in order_id order.
 */
public class BookmarkDatabase extends DatabaseHelper {
    public static final Logger2 LOG = new Logger2("BookmarkDatabase");

    public BookmarkDatabase(Context context) {
        super(context);
    }

    /**
     * Gives the first row whose url matches exactly, or null; with several matching rows, which
     * one comes first is not fixed, because the query has no ordering.
     */
    public final ShortcutItem findByUrl(String url) {
        try (Cursor cursor = openHelper.getReadableDatabase().query("bookmark", BookmarkTable.projection(),
                "url=?", new String[]{url}, null, null, null)) {
            return cursor.moveToFirst() ? BookmarkTable.fromCursor(cursor) : null;
        }
    }

    public final ShortcutItem findById(long id) {
        try (Cursor cursor = openHelper.getReadableDatabase().query("bookmark", BookmarkTable.projection(),
                "_id=?", new String[]{String.valueOf(id)}, null, null, null)) {
            return cursor.moveToFirst() ? BookmarkTable.fromCursor(cursor) : null;
        }
    }

    /**
     * Rows sharing an order_id fall back to insertion id order, so the list order is stable; an
     * empty table gives an empty list.
     */
    public final ArrayList<ShortcutItem> queryAll() {
        ArrayList<ShortcutItem> items = new ArrayList<>();
        try (Cursor cursor = openHelper.getReadableDatabase().query("bookmark", BookmarkTable.projection(),
                null, null, null, null, "order_id ASC, _id ASC")) {
            while (cursor.moveToNext()) {
                items.add(BookmarkTable.fromCursor(cursor));
            }
        }
        return items;
    }

    /**
     * Gives true only when a row with this id exists and was updated; an unknown id gives false.
     */
    public final boolean setBookmarkOrder(long id, long orderId) {
        ContentValues values = new ContentValues();
        values.put("order_id", orderId);
        return openHelper.getWritableDatabase().update("bookmark", values, "_id=?", new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * The int order value is widened to long and stored the same way as in setBookmarkOrder.
     */
    public final boolean updateOrder(long id, int orderId) {
        return setBookmarkOrder(id, orderId);
    }

    /**
     * Gives false when no row had this id.
     */
    public final boolean deleteById(long id) {
        return openHelper.getWritableDatabase().delete("bookmark", "_id=?", new String[]{String.valueOf(id)}) > 0;
    }
}

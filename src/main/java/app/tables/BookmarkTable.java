package app.tables;

import android.database.Cursor;

import app.model.ShortcutItem;

/**
 * Columns of the bookmark table and the reading of one row.
 */
public final class BookmarkTable {
    public static String[] projection() {
        return new String[]{"_id", "url", "title", "screenshot_name", "fav_icon_url", "visit_count",
                "last_visit_time_utc", "order_id", "create_time_utc"};
    }

    public static ShortcutItem fromCursor(Cursor cursor) {
        ShortcutItem item = new ShortcutItem();
        item.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        item.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
        item.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        item.thumbnailPath = cursor.getString(cursor.getColumnIndexOrThrow("screenshot_name"));
        item.iconPath = cursor.getString(cursor.getColumnIndexOrThrow("fav_icon_url"));
        item.visitCount = cursor.getInt(cursor.getColumnIndexOrThrow("visit_count"));
        item.lastVisitTime = cursor.getLong(cursor.getColumnIndexOrThrow("last_visit_time_utc"));
        item.position = cursor.getInt(cursor.getColumnIndexOrThrow("order_id"));
        item.createdTime = cursor.getLong(cursor.getColumnIndexOrThrow("create_time_utc"));
        return item;
    }
}

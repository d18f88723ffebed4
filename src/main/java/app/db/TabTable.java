/*
 * Reads rows of the tab table through the inherited openHelper. It maps one tab, looked up by _id,
 * into a MediaRecord, or it lists the ids of a group's tabs. getById and getTabIdsInGroup only
 * forward to these two readers.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;

import app.model.MediaRecord;
import database.DatabaseHelper;

/**
 * Access to the tab table: one row per browser tab.
 */
public final class TabTable extends DatabaseHelper {
    public TabTable(Context context) {
        super(context);
    }

    public final MediaRecord getTab(long tabId) {
        try (Cursor cursor = openHelper.getReadableDatabase().query("tab", null, "_id = ?",
                new String[]{String.valueOf(tabId)}, null, null, null)) {
            // When no row has that id, the result is null, not an empty record.
            if (!cursor.moveToFirst()) {
                return null;
            }
            MediaRecord tab = new MediaRecord();
            // getColumnIndexOrThrow makes a missing column fail at once instead of reading a wrong
            // index; a NULL opener_tab_id or tab_group_id reads as 0.
            tab.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            tab.groupId = cursor.getLong(cursor.getColumnIndexOrThrow("tab_group_id"));
            tab.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            tab.orderId = cursor.getInt(cursor.getColumnIndexOrThrow("order_id"));
            tab.favIconLocalPath = cursor.getString(cursor.getColumnIndexOrThrow("fav_icon_local_path"));
            tab.thumbnailLocalPath = cursor.getString(cursor.getColumnIndexOrThrow("thumbnail_local_path"));
            tab.openerTabId = cursor.getLong(cursor.getColumnIndexOrThrow("opener_tab_id"));
            return tab;
        }
    }

    public final MediaRecord getById(long tabId) {
        return getTab(tabId);
    }

    /**
     * Ids of the tabs of one tab group.
     */
    public final long[] getTabIds(long tabGroupId) {
        try (Cursor cursor = openHelper.getReadableDatabase().query("tab", new String[]{"_id"},
                "tab_group_id = ?", new String[]{String.valueOf(tabGroupId)}, null, null, "_id")) {
            // The array is sized from the row count, so each row fills one slot; ordering by _id
            // returns ids ascending, e.g. rows 7, 3, 9 give [3, 7, 9].
            long[] ids = new long[cursor.getCount()];
            int i = 0;
            while (cursor.moveToNext()) {
                ids[i++] = cursor.getLong(0);
            }
            return ids;
        }
    }

    public final long[] getTabIdsInGroup(long tabGroupId) {
        return getTabIds(tabGroupId);
    }
}

/*
 * Creates the bookmark table on first schema build and leaves it unchanged on upgrade.
 */
package app.database.migration;

import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseHelper;

public final class BookmarkTableMigration extends DatabaseHelper.Table {
    @Override
    public final void onCreate(SQLiteDatabase database) {
        // last_visit_time_utc and create_time_utc are NOT NULL with no default, so every insert
        // must supply both or SQLite rejects the row.
        database.execSQL("CREATE TABLE IF NOT EXISTS bookmark (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, title TEXT, screenshot_name TEXT, fav_icon BLOB, fav_icon_url TEXT, visit_count INTEGER NOT NULL DEFAULT 0, last_visit_time_utc INTEGER NOT NULL, order_id INTEGER NOT NULL DEFAULT 0 ,create_time_utc INTEGER NOT NULL);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int version) {
    }
}

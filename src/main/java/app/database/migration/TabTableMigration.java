/*
 * Creates the tab table, each row optionally tied to a tab_group row, and makes no change on
 * upgrade.
 */
package app.database.migration;

import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseHelper;

public final class TabTableMigration extends DatabaseHelper.Table {
    @Override
    public final void onCreate(SQLiteDatabase database) {
        // The cascade deletes a group's tabs with the group only when SQLite foreign key
        // enforcement is turned on for the connection.
        database.execSQL("CREATE TABLE IF NOT EXISTS tab (_id INTEGER PRIMARY KEY AUTOINCREMENT, tab_group_id INTEGER, title TEXT, order_id INTEGER, fav_icon_local_path TEXT, thumbnail_local_path TEXT, opener_tab_id INTEGER,  FOREIGN KEY(tab_group_id) REFERENCES tab_group(_id) ON DELETE CASCADE );");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int version) {
    }
}

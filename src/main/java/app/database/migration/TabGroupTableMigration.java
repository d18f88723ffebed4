/*
 * Creates the tab group table, holding only an id and an optional order value, and leaves it
 * unchanged on upgrade.
 */
package app.database.migration;

import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseHelper;

public final class TabGroupTableMigration extends DatabaseHelper.Table {
    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS tab_group (_id INTEGER PRIMARY KEY AUTOINCREMENT, order_id INTEGER );");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int version) {
    }
}

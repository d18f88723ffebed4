/*
 * Creates the browser history table plus an index on its url column on first build; upgrades
 * change nothing.
 */
package app.database.migration;

import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseHelper;

public final class BrowserHistoryTableMigration extends DatabaseHelper.Table {
    @Override
    public final void onCreate(SQLiteDatabase database) {
        // Because url is UNIQUE, inserting an already stored url fails unless the caller uses a
        // conflict clause such as replace or ignore.
        database.execSQL("CREATE TABLE IF NOT EXISTS browser_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL UNIQUE, host TEXT NOT NULL, title TEXT, last_visit_time_utc INTEGER NOT NULL);");
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS browserHistoryUrlIdIndex ON browser_history (url);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int version) {
    }
}

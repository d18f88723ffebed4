/*
 * Creates the album table when the schema is first built, taking the JSON text of a freshly
 * constructed MediaCountSettings as the default of its name column; onUpgrade makes no change at
 * any version.
 */
package app.database.migration;

import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseHelper;
import app.model.MediaCountSettings;

public final class AlbumTableMigration extends DatabaseHelper.Table {
    @Override
    public final void onCreate(SQLiteDatabase database) {
        // The JSON is concatenated straight into the SQL text, so the default is fixed at creation
        // and later changes to MediaCountSettings do not reach existing tables.
        String json = new MediaCountSettings().toJson();
        database.execSQL("CREATE TABLE IF NOT EXISTS album (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT DEFAULT `" + json + "`, child_file_count INTEGER NOT NULL DEFAULT 0, cover_task_id INTEGER NOT NULL DEFAULT 0, locked INTEGER NOT NULL DEFAULT 0, display_mode TEXT, sort_type INTEGER NOT NULL DEFAULT 0, highlight INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int version) {
    }
}

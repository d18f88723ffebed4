package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base of the table accessors: each holds the app's one database helper.
 */
public class DatabaseHelper {
    /**
     * The one helper, under each name the accessors' callers use for it.
     */
    public final SQLiteOpenHelper openHelper, helper, dbHelper, sqliteHelper, databaseHelper;

    public DatabaseHelper(Context context) {
        this.openHelper = app.db.DatabaseHelper.getInstance(context);
        this.helper = this.dbHelper = this.sqliteHelper = this.databaseHelper = this.openHelper;
    }

    /**
     * Number of browser_history rows of the given host.
     */
    public final int countHostVisits(String host) {
        try (Cursor cursor = openHelper.getReadableDatabase().query("browser_history", new String[]{"_id"},
                "host = ?", new String[]{String.valueOf(host)}, null, null, null)) {
            return cursor.getCount();
        }
    }
}

/*
 * Opens one shared SQLite database that holds one row of subtitle settings per video path, and
 * creates its single table on first open.
 */
package subtitledb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The database of the subtitle chosen for each video, with its style and switch. */
public final class SubtitleDbHelper extends SQLiteOpenHelper {
    public static final String TABLE = "subtitle_settings";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built helper to
     * other threads.
     */
    private static volatile SubtitleDbHelper instance;

    private SubtitleDbHelper(Context context) {
        super(context, "subtitle_settings.db", null, 1);
    }

    public static SubtitleDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SubtitleDbHelper.class) {
                if (instance == null) {
                    // The application context is kept instead of the caller's, so the long-lived
                    // singleton holds no activity.
                    instance = new SubtitleDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // video_path is UNIQUE, so a second insert for one video fails; the style columns allow
        // null, so a row saved without a style keeps them null.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, video_path TEXT NOT NULL UNIQUE, "
                + "subtitle_path TEXT, enabled INTEGER NOT NULL DEFAULT 1, scale REAL NOT NULL DEFAULT 0, "
                + "time_offset INTEGER NOT NULL DEFAULT 0, delay INTEGER NOT NULL DEFAULT 0, text_color INTEGER, "
                + "background_style INTEGER, outline_color INTEGER, text_size REAL, font_family TEXT, edge_style INTEGER, "
                + "shadow_size REAL, window_style INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

/*
 * An SQLiteOpenHelper for one table, video_download_info, which holds each playlist download's
 * address, file path, and its cur_ts and total_ts segment counts.
 */
package app.videodownload.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** video_download_info.db: one row per playlist download (address, file, segments done of all). */
public final class DownloadSQLiteHelper extends SQLiteOpenHelper {
    public DownloadSQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS video_download_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "url TEXT, file_path TEXT, cur_ts INTEGER NOT NULL DEFAULT 0, total_ts INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it empty, so every stored download row
        // is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS video_download_info");
        onCreate(db);
    }
}

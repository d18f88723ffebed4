package browserdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import app.ads.loader.FavIconStore;
import app.util.FileUtils;

import database.DatabaseHelper;
import history.HistoryCursorHolder;

/**
 * Access to the browser_history table: one row per visited url.
 */
public class HistoryDatabase extends DatabaseHelper {
    public final Context context;

    public HistoryDatabase(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Stores a visit: a url seen before gets its title and visit time updated, a new one is added.
     * An icon the site gave before its first visit was recorded (FavIconStore's temp file) moves
     * to the site's saved icon.
     */
    public final long recordVisit(URL url, String title) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("url", url.toString());
        values.put("host", url.getHost());
        values.put("title", title);
        values.put("last_visit_time_utc", System.currentTimeMillis());
        int updated = db.update("browser_history", values, "url = ?", new String[]{url.toString()});
        if (updated > 0) {
            return updated;
        }
        File tempIcon = FavIconStore.getTempFavIconFile(context, url.getHost());
        if (tempIcon != null && tempIcon.exists()) {
            try {
                FileUtils.move(tempIcon, FavIconStore.getFavIconFile(context, url.getHost()));
            } catch (IOException e) {
                FavIconStore.LOG.error(null, e);
            }
        }
        return db.insert("browser_history", null, values);
    }

    public final int countByHost(String host) {
        return countHostVisits(host);
    }

    /**
     * All visits, newest first.
     */
    public final HistoryCursorHolder queryAll() {
        Cursor cursor = openHelper.getReadableDatabase().query("browser_history", null, null, null,
                null, null, "last_visit_time_utc DESC");
        return new HistoryCursorHolder(cursor);
    }

    /**
     * Visits whose url or title contains the text, newest first.
     */
    public final HistoryCursorHolder queryMatching(String text) {
        String like = "%" + text + "%";
        Cursor cursor = openHelper.getReadableDatabase().query("browser_history", null,
                "url LIKE ? OR title LIKE ?", new String[]{like, like}, null, null, "last_visit_time_utc DESC");
        return new HistoryCursorHolder(cursor);
    }

    public final boolean deleteById(long id) {
        return openHelper.getWritableDatabase().delete("browser_history", "_id=?", new String[]{String.valueOf(id)}) > 0;
    }

    public final String getHostById(long id) {
        try (Cursor cursor = openHelper.getReadableDatabase().query("browser_history", new String[]{"host"},
                "_id=?", new String[]{String.valueOf(id)}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public final int deleteAll() {
        return openHelper.getWritableDatabase().delete("browser_history", null, null);
    }
}

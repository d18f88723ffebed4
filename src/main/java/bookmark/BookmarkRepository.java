/*
 * Stores video position bookmarks in a single SQLite table, reached through one shared instance.
 * Reads return a video's marks sorted by position. Writes add one mark at a time. Failures on
 * either path are logged, and callers get an empty list or -1 rather than an exception.
 */
package bookmark;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import common.Logger2;
import model.Bookmark;

/** The bookmarks of positions in videos (table "bookmark": video_path, mark_position, name). */
public final class BookmarkRepository {
    public static final Logger2 LOG = new Logger2("BookmarkRepository");
    /**
     * Volatile so that a thread skipping the lock still sees a fully built instance.
     */
    private static volatile BookmarkRepository instance;

    public final SQLiteOpenHelper helper;

    public BookmarkRepository(Context context) {
        // The application context keeps the helper from holding on to an activity.
        helper = new Helper(context.getApplicationContext());
    }

    /**
     * Only the first caller's context is used; contexts passed to later calls are ignored once the
     * instance exists.
     */
    public static BookmarkRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (BookmarkRepository.class) {
                if (instance == null) {
                    instance = new BookmarkRepository(context);
                }
            }
        }
        return instance;
    }

    /** The bookmarks of one video, in the order of their positions. */
    public ArrayList<Bookmark> getBookmarks(String videoPath) {
        ArrayList<Bookmark> list = new ArrayList<>();
        // A null path returns an empty list without touching the database.
        if (videoPath == null) {
            return list;
        }
        // The cursor closes on every path, and rows come back in ascending mark_position order.
        try (Cursor c = helper.getReadableDatabase().query("bookmark", null, "video_path = ?",
                new String[]{videoPath}, null, null, "mark_position ASC")) {
            while (c.moveToNext()) {
                Bookmark b = new Bookmark();
                b.id = c.getLong(c.getColumnIndexOrThrow("_id"));
                b.videoPath = c.getString(c.getColumnIndexOrThrow("video_path"));
                b.markPosition = c.getLong(c.getColumnIndexOrThrow("mark_position"));
                b.name = c.getString(c.getColumnIndexOrThrow("name"));
                list.add(b);
            }
        } catch (Exception e) {
            // Any error is logged, and the bookmarks read before it are still returned, so the
            // list may be partial.
            LOG.error("getBookmarks failed for " + videoPath, e);
        }
        return list;
    }

    /** Bookmarks a position of a video; returns the new row id (-1 on failure). */
    public long addBookmark(String videoPath, long position, String name) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("video_path", videoPath);
        values.put("mark_position", position);
        values.put("name", name);
        try {
            // SQLite's insert itself returns -1 when the row cannot be added, so both failure
            // paths give the same value.
            return helper.getWritableDatabase().insert("bookmark", null, values);
        } catch (Exception e) {
            LOG.error("addBookmark failed for " + videoPath, e);
            return -1L;
        }
    }

    static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // Version 1 of the file video_bookmark.db; onCreate runs only when the file does not
            // exist yet.
            super(context, "video_bookmark.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Rows are keyed by an autoincrement _id. video_path and mark_position must be
            // present, while name may be null.
            db.execSQL("CREATE TABLE bookmark (_id INTEGER PRIMARY KEY AUTOINCREMENT, video_path TEXT NOT NULL, "
                    + "mark_position INTEGER NOT NULL, name TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

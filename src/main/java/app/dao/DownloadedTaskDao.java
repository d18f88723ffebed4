/*
 * Stores and queries finished downloads in the downloaded_task table. where turns a QueryParams
 * object into a parameterised selection that query, queryId and countTasks share, so list, first
 * match and count agree for the same filters; orderBy maps the sort code to an ORDER BY clause.
 * Single-row reads go through queryTask and DownloadCursor, and writes insert a whole task or
 * update its album or last play time.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.cursor.DownloadCursor;
import app.database.DatabaseHelper;
import app.downloadtask.FileCategory;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import common.Logger2;

import java.util.ArrayList;

/** The downloaded_task table: every finished file, its album, and its read, favourite and lock marks. */
public class DownloadedTaskDao extends DatabaseHelper {
    public static final Logger2 log = new Logger2("DownloadedTaskDao");
    public static final String TABLE = "downloaded_task";

    /** Creates downloaded_task; added to app.db.DatabaseHelper.TABLES before the album view. */
    public static final class Table extends app.db.DatabaseHelper.Table {
        @Override
        public void onCreate(SQLiteDatabase db) {
            // IF NOT EXISTS keeps a repeat onCreate harmless; integer columns default to 0, which
            // the flag filters and the played filter read as unset or never played.
            db.execSQL("CREATE TABLE IF NOT EXISTS downloaded_task (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "url TEXT, web_url TEXT, local_path TEXT, name TEXT, title TEXT, mime_type TEXT, "
                    + "size INTEGER NOT NULL DEFAULT 0, begin_time INTEGER NOT NULL DEFAULT 0, "
                    + "complete_time INTEGER NOT NULL DEFAULT 0, thumbnail_url TEXT, thumbnail_local_path TEXT, "
                    + "referer TEXT, duration TEXT, width INTEGER NOT NULL DEFAULT 0, height INTEGER NOT NULL DEFAULT 0, "
                    + "resolution TEXT, quality TEXT, source_site TEXT, author_name TEXT, author_id TEXT, author_icon_url TEXT, "
                    + "playlist_id TEXT, playlist_name TEXT, post_url TEXT, album_id INTEGER NOT NULL DEFAULT 0, "
                    + "opened INTEGER NOT NULL DEFAULT 0, locked INTEGER NOT NULL DEFAULT 0, "
                    + "is_favourite INTEGER NOT NULL DEFAULT 0, last_play_time INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int version) {
        }
    }

    /**
     * A query: id is the album (above 0: that album's files), locked 0 or 1 (-1 both), readState 0
     * unread, 1 read (-1 both), played 1 only played files, favorite 1 only favourites, limit above 0 caps the rows; sortType is
     * 0 newest, 1 oldest, 2 name A-Z, 3 name Z-A, 4 largest, 5 smallest.
     */
    public static final class QueryParams {
        public long id;
        public long albumId;
        public int sortType;
        public FileCategory fileCategory;
        public int limit;
        public int locked = -1;
        public String keyword;
        public String referrer;
        public int readState = -1;
        public int played;
        public int favorite;
        /** A task id left out (0 or less: none). */
        public long excludedId;
    }

    public DownloadedTaskDao(Context context) {
        super(context);
    }

    /**
     * Unknown codes, including 0, fall back to newest first; name sorts ignore letter case, so
     * apple and Banana order as apple, Banana.
     */
    public static String orderBy(int sortType) {
        switch (sortType) {
            case 1:
                return "complete_time ASC";
            case 2:
                return "name COLLATE NOCASE ASC";
            case 3:
                return "name COLLATE NOCASE DESC";
            case 4:
                return "size DESC";
            case 5:
                return "size ASC";
            default:
                return "complete_time DESC";
        }
    }

    private static void where(QueryParams p, StringBuilder sb, ArrayList<String> args) {
        // A positive id wins over albumId; both 0 or below means no album filter.
        long album = p.id > 0 ? p.id : p.albumId;
        // Example: id 0, albumId 5, locked 0, fileCategory Video gives album_id = ? AND locked = ?
        // AND mime_type LIKE 'video/%' with args 5 and 0.
        if (album > 0) {
            add(sb, "album_id = ?");
            args.add(String.valueOf(album));
        }
        // Negative flag values (-1 by default) mean no filter, so only 0 or 1 narrow the rows,
        // here and for readState.
        if (p.locked >= 0) {
            add(sb, "locked = ?");
            args.add(String.valueOf(p.locked));
        }
        if (p.readState >= 0) {
            add(sb, "opened = ?");
            args.add(String.valueOf(p.readState));
        }
        if (p.excludedId > 0) {
            add(sb, "_id != ?");
            args.add(String.valueOf(p.excludedId));
        }
        // played and favorite filter only when above 0 and add no argument, since their conditions
        // hold no placeholder.
        if (p.played > 0) {
            add(sb, "last_play_time > 0");
        }
        if (p.favorite > 0) {
            add(sb, "is_favourite = 1");
        }
        // Keyword and referrer match anywhere in the text by wrapping them in % and passing them
        // as arguments rather than splicing them into the SQL.
        if (p.keyword != null && !p.keyword.isEmpty()) {
            add(sb, "title LIKE ?");
            args.add("%" + p.keyword + "%");
        }
        if (p.referrer != null && !p.referrer.isEmpty()) {
            add(sb, "web_url LIKE ?");
            args.add("%" + p.referrer + "%");
        }
        // A null category adds no condition; Others keeps rows with no MIME type as well as those
        // that are neither video nor image.
        if (p.fileCategory == FileCategory.Video) {
            add(sb, "mime_type LIKE 'video/%'");
        } else if (p.fileCategory == FileCategory.Image) {
            add(sb, "mime_type LIKE 'image/%'");
        } else if (p.fileCategory == FileCategory.Others) {
            add(sb, "(mime_type IS NULL OR (mime_type NOT LIKE 'video/%' AND mime_type NOT LIKE 'image/%'))");
        }
    }

    /**
     * The first condition goes in bare and each later one is joined with AND, so the order of
     * calls changes only the text, not the result.
     */
    private static void add(StringBuilder sb, String condition) {
        sb.append(sb.length() == 0 ? "" : " AND ").append(condition);
    }

    /**
     * An empty selection becomes null, meaning all rows; the played filter forces last played
     * first and ignores sortType; a limit of 0 or less sends no LIMIT. The caller must close the
     * returned cursor.
     */
    public DownloadCursor query(QueryParams params) {
        StringBuilder sb = new StringBuilder();
        ArrayList<String> args = new ArrayList<>();
        where(params, sb, args);
        Cursor cursor = openHelper.getReadableDatabase().query(TABLE, null, sb.length() == 0 ? null : sb.toString(),
                args.toArray(new String[0]), null, null, params.played > 0 ? "last_play_time DESC" : orderBy(params.sortType),
                params.limit > 0 ? String.valueOf(params.limit) : null);
        return new DownloadCursor(cursor);
    }

    /** The id of the first task the query finds, 0 when none. */
    public long queryId(QueryParams params) {
        StringBuilder sb = new StringBuilder();
        ArrayList<String> args = new ArrayList<>();
        where(params, sb, args);
        // Same filters and order as query but only _id and one row, and try-with-resources closes
        // the cursor before the id returns.
        try (Cursor cursor = openHelper.getReadableDatabase().query(TABLE, new String[]{"_id"}, sb.length() == 0 ? null : sb.toString(),
                args.toArray(new String[0]), null, null, params.played > 0 ? "last_play_time DESC" : orderBy(params.sortType), "1")) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }

    public int countTasks(QueryParams params) {
        StringBuilder sb = new StringBuilder();
        ArrayList<String> args = new ArrayList<>();
        where(params, sb, args);
        return count(TABLE, sb.length() == 0 ? null : sb.toString(), args.toArray(new String[0]));
    }

    public DownloadedTaskData getTask(long taskId) {
        // The cursor is closed on return; the task is null when no row has that id.
        try (DownloadCursor cursor = queryTask(taskId)) {
            return cursor.moveToFirst() ? cursor.toTaskData() : null;
        }
    }

    /** The one row of that task id (none if it is gone). */
    public DownloadCursor queryTask(long taskId) {
        return new DownloadCursor(openHelper.getReadableDatabase().query(TABLE, null, "_id=?",
                new String[]{String.valueOf(taskId)}, null, null, null));
    }

    /** Stores the finished file and sets its new id on data; returns the id, or -1. */
    public long insert(DownloadedTaskData d) {
        ContentValues v = new ContentValues();
        // Each pair falls back to its alias when the first field is null, and size falls back to
        // fileSize when totalSize is 0 or less, so data filled under either naming is stored.
        v.put("url", d.url != null ? d.url : d.downloadUrl);
        v.put("web_url", d.webUrl != null ? d.webUrl : d.sourceUrl);
        v.put("local_path", d.filePath);
        v.put("name", d.fileName);
        v.put("title", d.title != null ? d.title : d.displayName);
        v.put("mime_type", d.mimeType);
        v.put("size", d.totalSize > 0 ? d.totalSize : d.fileSize);
        v.put("begin_time", d.createTime);
        v.put("complete_time", d.completeTime);
        v.put("thumbnail_url", d.thumbnailUrl);
        v.put("referer", d.referer);
        v.put("duration", d.duration);
        v.put("width", d.width);
        v.put("height", d.height);
        v.put("resolution", d.resolution);
        v.put("quality", d.quality);
        v.put("source_site", d.sourceSite);
        v.put("author_name", d.authorName);
        v.put("author_id", d.authorId);
        v.put("author_icon_url", d.authorIconUrl);
        v.put("playlist_id", d.playlistId);
        v.put("playlist_name", d.playlistName);
        v.put("post_url", d.postUrl);
        v.put("album_id", d.albumId);
        v.put("locked", d.locked ? 1 : 0);
        // SQLiteDatabase.insert returns -1 on failure, so only a positive id is copied back into
        // the data. opened, is_favourite, last_play_time and thumbnail_local_path are not written,
        // so a new row takes their column defaults (null for the path).
        long id = openHelper.getWritableDatabase().insert(TABLE, null, v);
        if (id > 0) {
            d.id = d.taskId = id;
        }
        return id;
    }

    public boolean updateAlbumId(long taskId, long albumId) {
        ContentValues v = new ContentValues();
        v.put("album_id", albumId);
        // True only when a row with that id existed and was updated; a vanished task gives false.
        return openHelper.getWritableDatabase().update(TABLE, v, "_id=?", new String[]{String.valueOf(taskId)}) > 0;
    }

    /** Records when the task was last played (Recently played lists the tasks with a time, the last played first). */
    public boolean updateLastPlayTime(long taskId, long time) {
        ContentValues v = new ContentValues();
        v.put("last_play_time", time);
        return openHelper.getWritableDatabase().update(TABLE, v, "_id=?", new String[]{String.valueOf(taskId)}) > 0;
    }

    public DownloadedTaskData getDownloadedTaskData(long taskId) {
        return getTask(taskId);
    }
}

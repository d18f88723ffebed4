/*
 * Stores download tasks in the downloading_task table of dbHelper's database and converts rows to
 * and from DownloadingTaskData with readTask and toValues. Reads of a single task come from
 * taskCache, which the first getTask for an id fills. Reads of the full list come from
 * cachedTaskList, which the first getAllTasks fills. Each write runs against the table first; when
 * rows change, the list cache is dropped, and the field updates also patch the cached task object
 * for that id in place, so every holder of that object sees the new values. delete clears both
 * caches whether or not a row went away.
 */
package repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.download.cache.DownloadTaskCache;
import com.drasavik.main.business.download.model.DownloadingTaskData;
import common.Logger2;
import database.DatabaseHelper;

import java.util.ArrayList;

/**
 * The downloading_task table: the download queue, kept across restarts. Reads go through a small
 * cache of rows by id (taskCache) and a cached list of all rows; every write goes to the table
 * first and then to the cached copy.
 */
public class DownloadingTaskRepository {
    public static final Logger2 logger = new Logger2("DownloadingTaskDao");
    public static final String TABLE = "downloading_task";

    /**
     * The repository's own open helper: writes go through its writable database and reads through
     * its readable one.
     */
    public final DatabaseHelper dbHelper;
    /**
     * Task objects by id, filled by getTask and patched by the update methods; the cache object
     * itself is the lock around every access to it.
     */
    public final DownloadTaskCache taskCache = new DownloadTaskCache();
    /**
     * Guards cachedTaskList; getAllTasks holds it for the whole query, so a concurrent
     * dropListCache waits until the fresh list is stored and then clears it.
     */
    public final Object cacheLock = new Object();
    /**
     * Starts at -1 and is set back to -1 by dropListCache after every insert, change or delete;
     * volatile so the reset is seen by other threads without taking cacheLock.
     */
    public volatile int cachedCount = -1;
    /**
     * All rows, newest first, or null until the next getAllTasks queries again; only read or
     * written under cacheLock.
     */
    public ArrayList<DownloadingTaskData> cachedTaskList;

    /** Creates downloading_task; added to app.db.DatabaseHelper.TABLES. */
    public static final class Table extends app.db.DatabaseHelper.Table {
        @Override
        public void onCreate(SQLiteDatabase db) {
            // IF NOT EXISTS makes a repeated onCreate harmless; state defaults to 1 and every
            // numeric column to 0, so columns that toValues leaves out still get a value on
            // insert, while the text columns stay null.
            db.execSQL("CREATE TABLE IF NOT EXISTS downloading_task (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "url TEXT, web_url TEXT, local_path TEXT, mime_type TEXT, name TEXT, folder_path TEXT, title TEXT, "
                    + "state INTEGER NOT NULL DEFAULT 1, downloaded_size INTEGER NOT NULL DEFAULT 0, total_size INTEGER NOT NULL DEFAULT 0, "
                    + "begin_time INTEGER NOT NULL DEFAULT 0, speed INTEGER NOT NULL DEFAULT 0, temp_file_path TEXT, "
                    + "start_time INTEGER NOT NULL DEFAULT 0, update_time INTEGER NOT NULL DEFAULT 0, thumbnail_url TEXT, "
                    + "thumbnail_path TEXT, segment_info TEXT, user_agent TEXT, cookie TEXT, headers TEXT, referer TEXT, "
                    + "duration TEXT, width INTEGER NOT NULL DEFAULT 0, height INTEGER NOT NULL DEFAULT 0, quality TEXT, "
                    + "extra_info TEXT, error_code INTEGER NOT NULL DEFAULT 0, percentage INTEGER NOT NULL DEFAULT 0, "
                    + "remaining_time INTEGER NOT NULL DEFAULT 0, processing_progress INTEGER NOT NULL DEFAULT 0, "
                    + "is_audio INTEGER NOT NULL DEFAULT 0, pre_download_path TEXT, resolution TEXT, source_site TEXT, "
                    + "author_name TEXT, author_id TEXT, author_icon_url TEXT, playlist_id TEXT, playlist_name TEXT, "
                    + "post_url TEXT, source INTEGER NOT NULL DEFAULT 0, task_type INTEGER NOT NULL DEFAULT 0, "
                    + "storage_changed INTEGER NOT NULL DEFAULT 0)");
        }

        /**
         * Does nothing, so an upgrade leaves an existing downloading_task table and its columns as
         * they are.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int version) {
        }
    }

    public DownloadingTaskRepository(Context context) {
        // Each repository builds its own DatabaseHelper from the given context.
        this.dbHelper = new DatabaseHelper(context);
    }

    private SQLiteDatabase db() {
        // Used for insert, update and delete; the read methods open the readable database instead.
        return dbHelper.openHelper.getWritableDatabase();
    }

    /**
     * Runs after each successful insert or row change and on every delete, so the next getAllTasks
     * queries the table again; the list is cleared under cacheLock so it cannot be overwritten by
     * a getAllTasks that is about to store its list.
     */
    private void dropListCache() {
        cachedCount = -1;
        synchronized (cacheLock) {
            cachedTaskList = null;
        }
    }

    /** "(?, ?, ...)" with one slot per state, for a "state IN" condition. */
    public static String buildInClause(int[] states) {
        // For states {1, 3, 7} the loop writes "?", then ", ?" twice, giving "(?, ?, ?)"; an empty
        // array gives "()".
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < states.length; i++) {
            sb.append(i == 0 ? "?" : ", ?");
        }
        return sb.append(")").toString();
    }

    public static DownloadingTaskData readTask(Cursor c) {
        DownloadingTaskData d = new DownloadingTaskData();
        // The row id fills both id and taskId; the other paired fields below (url and downloadUrl,
        // local_path into filePath and savePath, title and videoName, speed into downloadSpeed and
        // speed) likewise take one column each.
        d.id = d.taskId = c.getLong(c.getColumnIndexOrThrow("_id"));
        d.url = d.downloadUrl = str(c, "url");
        // The online preview plays the address itself, so it needs a web address.
        d.supportsOnlinePlay = android.webkit.URLUtil.isNetworkUrl(d.url);
        d.webUrl = str(c, "web_url");
        d.filePath = d.savePath = str(c, "local_path");
        d.mimeType = str(c, "mime_type");
        d.fileName = str(c, "name");
        d.folderPath = str(c, "folder_path");
        d.title = d.videoName = str(c, "title");
        d.state = (int) num(c, "state");
        d.downloadedSize = num(c, "downloaded_size");
        d.totalSize = num(c, "total_size");
        d.createTime = num(c, "begin_time");
        d.downloadSpeed = d.speed = num(c, "speed");
        d.tempFilePath = str(c, "temp_file_path");
        d.startTime = num(c, "start_time");
        d.updateTime = num(c, "update_time");
        d.thumbnailUrl = str(c, "thumbnail_url");
        d.thumbnailPath = str(c, "thumbnail_path");
        d.segmentInfo = str(c, "segment_info");
        d.userAgent = str(c, "user_agent");
        d.cookie = str(c, "cookie");
        d.headers = str(c, "headers");
        d.referer = str(c, "referer");
        d.duration = str(c, "duration");
        d.width = (int) num(c, "width");
        d.height = (int) num(c, "height");
        d.quality = str(c, "quality");
        d.extraInfo = str(c, "extra_info");
        d.errorCode = (int) num(c, "error_code");
        d.percentage = num(c, "percentage");
        d.remainingTime = num(c, "remaining_time");
        d.processingProgress = (int) num(c, "processing_progress");
        d.isAudio = num(c, "is_audio") != 0;
        d.preDownloadPath = str(c, "pre_download_path");
        d.resolution = str(c, "resolution");
        d.sourceSite = str(c, "source_site");
        d.authorName = str(c, "author_name");
        d.authorId = str(c, "author_id");
        d.authorIconUrl = str(c, "author_icon_url");
        d.playlistId = str(c, "playlist_id");
        d.playlistName = str(c, "playlist_name");
        d.postUrl = str(c, "post_url");
        d.source = (int) num(c, "source");
        d.taskType = (int) num(c, "task_type");
        // paused is derived rather than stored: it is true exactly when state is 7, the same rule
        // updateState applies to a cached copy.
        d.paused = d.state == 7;
        return d;
    }

    /**
     * A column missing from the cursor reads as null instead of throwing; only _id goes through
     * getColumnIndexOrThrow.
     */
    private static String str(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 ? null : c.getString(i);
    }

    /**
     * Same as str for numbers: a missing column reads as 0, and callers narrow the long to int
     * where the field is an int.
     */
    private static long num(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 ? 0 : c.getLong(i);
    }

    /**
     * Builds the values for insert; _id is left out so AUTOINCREMENT assigns it, and columns not
     * put here (speed, temp_file_path, start_time, update_time, thumbnail_path, segment_info,
     * error_code, percentage, remaining_time, processing_progress, is_audio, storage_changed) take
     * their table defaults.
     */
    public static ContentValues toValues(DownloadingTaskData d) {
        ContentValues v = new ContentValues();
        v.put("url", d.url);
        v.put("web_url", d.webUrl);
        v.put("local_path", d.filePath);
        v.put("mime_type", d.mimeType);
        v.put("name", d.fileName);
        v.put("folder_path", d.folderPath);
        v.put("title", d.title);
        v.put("state", d.state);
        v.put("downloaded_size", d.downloadedSize);
        v.put("total_size", d.totalSize);
        // begin_time holds createTime and is the key getAllTasks sorts on, newest first.
        v.put("begin_time", d.createTime);
        v.put("thumbnail_url", d.thumbnailUrl);
        v.put("user_agent", d.userAgent);
        v.put("cookie", d.cookie);
        v.put("headers", d.headers);
        v.put("referer", d.referer);
        v.put("duration", d.duration);
        v.put("width", d.width);
        v.put("height", d.height);
        v.put("quality", d.quality);
        v.put("extra_info", d.extraInfo);
        v.put("pre_download_path", d.preDownloadPath);
        v.put("resolution", d.resolution);
        v.put("source_site", d.sourceSite);
        v.put("author_name", d.authorName);
        v.put("author_id", d.authorId);
        v.put("author_icon_url", d.authorIconUrl);
        v.put("playlist_id", d.playlistId);
        v.put("playlist_name", d.playlistName);
        v.put("post_url", d.postUrl);
        v.put("source", d.source);
        v.put("task_type", d.taskType);
        return v;
    }

    /** Returns the new row id, or -1. */
    public long insert(DownloadingTaskData data) {
        // SQLiteDatabase.insert returns -1 on failure; only a real row id is written back into
        // data and drops the list cache. The new task is not put into taskCache, so the first
        // getTask for it reads the row.
        long id = db().insert(TABLE, null, toValues(data));
        if (id > 0) {
            data.id = data.taskId = id;
            dropListCache();
        }
        return id;
    }

    public DownloadingTaskData getTask(long taskId) {
        // Read under the lock, so a row read before a write cannot be cached after the write.
        synchronized (taskCache) {
            DownloadingTaskData cached = taskCache.get(taskId);
            if (cached != null) {
                return cached;
            }
            // A missing row returns null and caches nothing, so the next call for that id queries
            // the table again.
            try (Cursor c = dbHelper.openHelper.getReadableDatabase().query(TABLE, null, "_id=?",
                    new String[]{String.valueOf(taskId)}, null, null, null)) {
                if (!c.moveToFirst()) {
                    return null;
                }
                DownloadingTaskData data = readTask(c);
                // The cached object is the one returned, so later calls for this id hand out the
                // same instance, and the update methods' patches reach it.
                taskCache.put(taskId, data);
                return data;
            }
        }
    }

    /**
     * The boxed id is unboxed for getTask, so a null taskId throws NullPointerException.
     */
    public DownloadingTaskData getTaskData(Long taskId) {
        return getTask(taskId);
    }

    public DownloadingTaskData getById(long taskId) {
        return getTask(taskId);
    }

    /** Every row, newest first. */
    public ArrayList<DownloadingTaskData> getAllTasks() {
        // Read under the lock, so a list read before a write cannot be kept after the write drops it.
        synchronized (cacheLock) {
            if (cachedTaskList == null) {
                ArrayList<DownloadingTaskData> list = new ArrayList<>();
                // Rows are read afresh, so the objects in the list are separate from those in
                // taskCache; the update methods do not patch them, and they are replaced the next
                // time the list is dropped.
                try (Cursor c = dbHelper.openHelper.getReadableDatabase().query(TABLE, null, null, null, null, null,
                        "begin_time DESC")) {
                    while (c.moveToNext()) {
                        list.add(readTask(c));
                    }
                }
                cachedTaskList = list;
            }
            // Callers get a copy of the list, so adding or removing entries cannot alter the
            // cache; the task objects inside are shared between all copies.
            return new ArrayList<>(cachedTaskList);
        }
    }

    /** Rows in any of the states, leaving out the row excludedId (-1 leaves none out). */
    public int countByStates(int[] states, long excludedId) {
        // For states {2, 3} and excludedId 5, the selection becomes "state IN (?, ?) AND _id != ?"
        // with arguments ["2", "3", "5"]; the excluded id always fills the last slot.
        StringBuilder where = new StringBuilder("state IN (");
        String[] args = new String[states.length + 1];
        for (int i = 0; i < states.length; i++) {
            where.append(i == 0 ? "?" : ", ?");
            args[i] = String.valueOf(states[i]);
        }
        where.append(") AND _id != ?");
        args[states.length] = String.valueOf(excludedId);
        try (Cursor c = dbHelper.openHelper.getReadableDatabase().query(TABLE, new String[]{"COUNT(_id)"},
                where.toString(), args, null, null, null)) {
            // COUNT yields one row, and the 0 fallback covers a cursor with none.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public int countByStatus(int[] states, long excludedId) {
        return countByStates(states, excludedId);
    }

    private boolean update(long taskId, ContentValues values) {
        // True when at least one row matched the id; with no match, the list cache is kept and the
        // callers skip their cache patches as well.
        boolean updated = db().update(TABLE, values, "_id=?", new String[]{String.valueOf(taskId)}) > 0;
        if (updated) {
            dropListCache();
        }
        return updated;
    }

    public boolean updateState(int state, long taskId) {
        logger.info("updateState, id: " + taskId + ", state: " + state);
        ContentValues v = new ContentValues();
        v.put("state", state);
        // Each state change also stamps update_time with the current wall-clock time in
        // milliseconds.
        v.put("update_time", System.currentTimeMillis());
        boolean updated = update(taskId, v);
        if (updated) {
            // The cached object is patched under the taskCache lock after the table write, keeping
            // paused in line with state as readTask sets it.
            synchronized (taskCache) {
                DownloadingTaskData cached = taskCache.get(taskId);
                if (cached != null) {
                    cached.state = state;
                    cached.paused = state == 7;
                }
            }
        }
        return updated;
    }

    public boolean updateErrorCode(int errorCode, long taskId) {
        ContentValues v = new ContentValues();
        v.put("error_code", errorCode);
        boolean updated = update(taskId, v);
        if (updated) {
            synchronized (taskCache) {
                DownloadingTaskData cached = taskCache.get(taskId);
                if (cached != null) {
                    cached.errorCode = errorCode;
                }
            }
        }
        return updated;
    }

    public boolean updateFilePath(long taskId, String filePath) {
        ContentValues v = new ContentValues();
        v.put("local_path", filePath);
        boolean updated = update(taskId, v);
        if (updated) {
            synchronized (taskCache) {
                DownloadingTaskData cached = taskCache.get(taskId);
                if (cached != null) {
                    // Both path fields are set, matching how readTask maps local_path.
                    cached.filePath = cached.savePath = filePath;
                }
            }
        }
        return updated;
    }

    public boolean updateTotalSize(long taskId, long totalSize) {
        ContentValues v = new ContentValues();
        v.put("total_size", totalSize);
        boolean updated = update(taskId, v);
        if (updated) {
            synchronized (taskCache) {
                DownloadingTaskData cached = taskCache.get(taskId);
                if (cached != null) {
                    cached.totalSize = totalSize;
                }
            }
        }
        return updated;
    }

    public boolean updateProgress(long taskId, long downloadedSize, long speed, long percentage) {
        ContentValues v = new ContentValues();
        v.put("downloaded_size", downloadedSize);
        v.put("speed", speed);
        v.put("percentage", percentage);
        boolean updated = update(taskId, v);
        if (updated) {
            synchronized (taskCache) {
                DownloadingTaskData cached = taskCache.get(taskId);
                if (cached != null) {
                    cached.downloadedSize = downloadedSize;
                    // speed fills both downloadSpeed and speed, matching how readTask maps the
                    // speed column.
                    cached.downloadSpeed = cached.speed = speed;
                    cached.percentage = percentage;
                }
            }
        }
        return updated;
    }

    public boolean updateStorageChanged(long taskId, boolean changed) {
        ContentValues v = new ContentValues();
        // Stored as 1 or 0; readTask does not read storage_changed, so no cached field is patched
        // and only the list cache is dropped.
        v.put("storage_changed", changed ? 1 : 0);
        return update(taskId, v);
    }

    /** The task's row is removed once its file is in downloaded_task. */
    public boolean completeTask(long taskId) {
        // Completing a task is a plain delete, with the same clearing of both caches.
        return delete(taskId);
    }

    public boolean delete(long taskId) {
        // The cache entry and the list are cleared even when no row matched, while the result
        // still reports whether a row was deleted.
        boolean deleted = db().delete(TABLE, "_id=?", new String[]{String.valueOf(taskId)}) > 0;
        synchronized (taskCache) {
            taskCache.remove(taskId);
        }
        dropListCache();
        return deleted;
    }
}

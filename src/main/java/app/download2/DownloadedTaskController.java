/*
 * Application-wide entry point for finished downloads stored in the downloaded_task table. Query
 * methods fill DownloadedTaskDao.QueryParams with id, category, lock state, sort type and filter
 * fields and return a DownloadCursor, while mutators write through the DAO's SQLiteOpenHelper
 * directly. Callers that move, lock or delete tasks (setLocked, moveTasksToAlbum,
 * DeleteTasksRunnable) first collect the affected album ids and then call refreshAlbum, which
 * recomputes each album's cover task, highlight flag and file count through AlbumController.
 * Changes are announced as DownloadTaskManager.DownloadTaskEvent on the default EventBus.
 */
package app.download2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.ads.loader.AlbumController;
import common.Logger2;
import app.cursor.DownloadCursor;
import app.dao.DownloadedTaskDao;
import app.database.DatabaseHelper;
import app.downloadtask.FileCategory;
import logging.ErrorLogger;
import app.model.TaskFilter;
import app.settings2.AppPrefs;
import com.applovin.impl.adview.c0_2;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.model.Album;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public final class DownloadedTaskController {
    public static final Logger2 log = new Logger2("DownloadedTaskController");
    public static volatile DownloadedTaskController instance = null;
    public final DownloadedTaskDao database;
    public final ExecutorService executor;

    public final Context context;

    /**
     * The DAO receives the context as passed, while this.context keeps the application context.
     */
    public DownloadedTaskController(Context context) {
        this.executor = Executors.newFixedThreadPool(3);
        this.context = context.getApplicationContext();
        this.database = new DownloadedTaskDao(context);
    }

    /**
     * Lazy double-checked singleton built from the application context, so every caller shares one
     * DAO.
     */
    public static DownloadedTaskController getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadedTaskController.class) {
                if (instance == null) {
                    instance = new DownloadedTaskController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Looks the row up first and returns silently when it is missing; otherwise it deletes by _id
     * without touching files or albums, which callers such as DeleteTasksRunnable handle.
     */
    public final void deleteTask(long taskId) {

        DownloadedTaskDao dao = this.database;
        if (dao.getTask(taskId) == null) {
            return;
        } else {
            DownloadedTaskDao.log.debug("delete");
            dao.openHelper.getWritableDatabase().delete("downloaded_task", "_id=?", new String[]{String.valueOf(taskId)});
        }
    }

    /**
     * Single-id query; the same id goes to getSortOrder, which looks up an album only when the id
     * is positive and otherwise falls back to the global sort preference.
     */
    public final DownloadCursor getTask(long taskId) {
        DownloadedTaskDao.QueryParams queryParams = new DownloadedTaskDao.QueryParams();
        queryParams.id = taskId;

        int sortOrder = getSortOrder(taskId);
        queryParams.sortType = sortOrder;
        return this.database.query(queryParams);
    }

    /**
     * Album-scoped listing: the album's own sort type wins over the app preference, and the lock
     * state is passed to the query as 1 or 0.
     */
    public final DownloadCursor queryTasks(FileCategory category, long albumId, int limit, boolean isLocked) {
        DownloadedTaskDao.QueryParams queryParams = new DownloadedTaskDao.QueryParams();
        int sortOrder = getSortOrder(albumId);

        queryParams.sortType = sortOrder;
        queryParams.fileCategory = category;
        queryParams.id = albumId;
        queryParams.limit = limit;

        int lockedValue = isLocked ? 1 : 0;
        queryParams.locked = lockedValue;
        return this.database.query(queryParams);
    }

    /**
     * A null filter sets keyword and referrer to null and leaves category and read state at the
     * QueryParams defaults; the sort type always comes from AppPrefs, regardless of any album sort
     * setting.
     */
    public final DownloadCursor queryTasksByFilter(TaskFilter taskFilter, boolean isLocked) {
        DownloadedTaskDao.QueryParams queryParams = new DownloadedTaskDao.QueryParams();

        if(taskFilter == null) {
            queryParams.keyword = null;
        } else {
            queryParams.keyword = taskFilter.keyword;
        }
        if(taskFilter == null) {
            queryParams.referrer = null;
        } else {
            queryParams.referrer = taskFilter.referrer;
        }
        int value = isLocked ? 1 : 0;
        queryParams.locked = value;

        value = AppPrefs.getSortType(this.context);
        queryParams.sortType = value;

        // A media type other than the four listed leaves fileCategory at its default.
        if(taskFilter != null) {
            TaskFilter.MediaType mediaType = taskFilter.mediaType;
            if(mediaType == TaskFilter.MediaType.Video) {
                queryParams.fileCategory = FileCategory.Video;
            } else if(mediaType == TaskFilter.MediaType.Image) {
                queryParams.fileCategory = FileCategory.Image;
            } else if(mediaType == TaskFilter.MediaType.All) {
                queryParams.fileCategory = FileCategory.All;
            } else if(mediaType == TaskFilter.MediaType.Other) {
                queryParams.fileCategory = FileCategory.Others;
            }


            // Read state maps to 1 for read, 0 for unread and -1 for anything else, including a
            // null readState.
            TaskFilter.ReadState readState = taskFilter.readState;
            if (readState == TaskFilter.ReadState.Read) {
                queryParams.readState = 1;
            } else if (readState == TaskFilter.ReadState.Unread) {
                queryParams.readState = 0;
            } else {
                queryParams.readState = -1;
            }
        }
        return this.database.query(queryParams);
    }

    /**
     * Returns every task in the chosen lock state, sorted by the app-wide preference.
     */
    public final DownloadCursor queryAllTasks(boolean isLocked) {
        DownloadedTaskDao.QueryParams queryParams = new DownloadedTaskDao.QueryParams();

        int value = isLocked ? 1 : 0;
        queryParams.locked = value;
        value = AppPrefs.getSortType(this.context);
        queryParams.sortType = value;
        return this.database.query(queryParams);
    }

    public final DownloadCursor queryTasksByCategory(FileCategory category, boolean isLocked) {
        DownloadedTaskDao.QueryParams queryParams = new DownloadedTaskDao.QueryParams();
        queryParams.fileCategory = category;
        // The sort type is fixed at 0 here rather than taken from preferences or an album.
        queryParams.sortType = 0;

        int lockedValue = isLocked ? 1 : 0;
        queryParams.locked = lockedValue;
        return this.database.query(queryParams);
    }

    /**
     * Runs getTask with the given id and returns the task id of the first row, or 0 for an empty
     * result; refreshAlbum passes an album id and stores the result as the cover task id.
     * Try-with-resources closes the cursor on every path.
     */
    public final long getAlbumIdOf(long taskId) {
        try (DownloadCursor cursor = getTask(taskId)) {
            if(cursor.moveToFirst()) {
                return cursor.getTaskId();
            }
            return 0L;
        }
    }

    /**
     * Example: albumId 12 with an existing album whose sortType is 3 returns 3; albumId 0, or an
     * id with no album, returns AppPrefs.getSortType.
     */
    public final int getSortOrder(long albumId) {
        Album album;
        Context context = this.context;
        if (albumId > 0) {
            AlbumController albumController = AlbumController.getInstance(context);
            album = albumController.getAlbum(albumId);
        } else {
            album = null;
        }
        return album != null ? album.sortType : AppPrefs.getSortType(context);
    }

    /**
     * Each id gets a MoveToVault event, also when unlocking, and album refreshes run before the
     * locked column is written. Returns true for an empty array; otherwise true only if some chunk
     * updated at least one row.
     */
    public final boolean setLocked(long[] taskIds, boolean locked) {
        if (locked) {
            // The vault flag is set only when locking; unlocking leaves it as it is.
            AppPrefs.PREFS.setBoolean(this.context, "has_new_file_in_vault", true);
        }

        // This is a list, not a set, so an album holding several of the tasks is refreshed once
        // per such task.
        ArrayList albumIdSet = new ArrayList();
        int length = taskIds.length;
        int index = 0;
        while (index < length) {
            long taskId = taskIds[index];
            EventBus.getDefault().post(new DownloadTaskManager.DownloadTaskEvent(taskId, DownloadTaskManager.DownloadTaskEventType.MoveToVault, null));

            DownloadedTaskData taskData = this.database.getTask(taskId);
            if (taskData != null && taskData.albumId > 0) {
                albumIdSet.add(Long.valueOf(taskData.albumId));
            }
            index++;
        }
        Iterator albumIterator = albumIdSet.iterator();
        while (albumIterator.hasNext()) {
            refreshAlbum((Long) albumIterator.next());
        }
        DownloadedTaskDao downloadedTaskDao = this.database;
        if (taskIds.length == 0) {
            return true;
        }
        int updatedCount = 0;
        int start = 0;
        // Update in chunks of 500 ids per statement
        while (start < taskIds.length) {
            // Chunking keeps the bound parameters per statement under SQLite's host-parameter
            // limit; for example, 1200 ids become the ranges 0–500, 500–1000 and 1000–1200.
            int limit = start + 500;
            int end = Math.min(limit, taskIds.length);
            long[] chunk = Arrays.copyOfRange(taskIds, start, end);
            StringBuilder sb = new StringBuilder();

            // Builds one placeholder per id, so three ids give (?, ?, ?); a chunk is never empty
            // because start is always below taskIds.length.
            for (int i = 0; i < chunk.length; i++) {
                if (i == 0) {
                    sb.append("(");
                } else {
                    sb.append(", ");
                }
                sb.append("?");
                if (i == chunk.length - 1) {
                    sb.append(")");
                }
            }

            String placeholders = sb.toString();
            String[] args = new String[chunk.length];

            for (int i = 0; i < chunk.length; i++) {
                args[i] = String.valueOf(chunk[i]);
            }

            ContentValues values = new ContentValues();
            values.put("locked", Integer.valueOf(locked ? 1 : 0));
            int updated = downloadedTaskDao.openHelper.getWritableDatabase().update("downloaded_task", values, "_id IN " + placeholders, args);
            // A chunk that updates nothing ends the loop early, and the result then reflects only
            // the earlier chunks.
            if (updated > 0) {
                updatedCount += updated;
                start = end;
            } else {
                return updatedCount > 0;
            }
        }
        return updatedCount > 0;
    }

    /**
     * Recomputes an album's derived state in this order: cover task id, highlight, then child file
     * count. Ids of 0 or less and unknown albums are ignored; the Long is unboxed, so a null id
     * throws.
     */
    public final void refreshAlbum(Long id) {
        if (id > 0) {
            Context appContext = this.context;
            AlbumController albumController = AlbumController.getInstance(appContext);
            Album album = albumController.getAlbum(id);
            if (album != null) {
                // The cover is written only when it differs from the stored value.
                long coverTaskId = getAlbumIdOf(album.albumId);
                if (album.coverTaskId != coverTaskId) {
                    AlbumController.getInstance(appContext).updateCoverTaskId(album.albumId, coverTaskId);
                }

                clearAlbumHighlight(album);

                long albumIdValue = id;
                if (albumIdValue > 0) {
                    SQLiteDatabase readableDatabase = this.database.openHelper.getReadableDatabase();

                    String selection = null;
                    if (albumIdValue > 0) {
                        selection = "album_id=?";
                    }

                    String[] selectionArgs = new String[albumIdValue > 0 ? 1 : 0];
                    if (albumIdValue > 0) {
                        selectionArgs[0] = String.valueOf(albumIdValue);
                    }
                    Cursor cursor = null;
                    try {
                        // A COUNT aggregate without GROUP BY returns one row; the branches below
                        // store 0 only when no row can be read.
                        cursor = readableDatabase.query("downloaded_task", new String[]{"COUNT(_id) AS download_task_count"}, selection, selectionArgs, null, null, null);
                        if (cursor != null) {
                            if(cursor.moveToFirst()) {
                                int count = cursor.getInt(0);
                                // The cursor is closed before the AlbumController update, so the
                                // query is not held open during that write.
                                if(cursor != null) {
                                    cursor.close();
                                }
                                AlbumController.getInstance(appContext).updateChildFileCount(count, id);
                                return;
                            }
                        }
                        if(cursor != null) {
                            cursor.close();
                            AlbumController.getInstance(appContext).updateChildFileCount(0, id);
                            return;
                        }
                        AlbumController.getInstance(appContext).updateChildFileCount(0, id);
                        return;
                    } catch (Throwable t) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        throw t;
                    }
                }
            }
        }
    }

    /**
     * Clears the highlight only once no task in the album has opened=0; an album that is not
     * highlighted is skipped without a query.
     */
    public final void clearAlbumHighlight(Album album) {
        if (album.highlight) {
            String[] args = new String[1];
            long albumId = album.albumId;
            DatabaseHelper helper = this.database;
            args[0] = String.valueOf(albumId);

            int unopenedCount = helper.count("downloaded_task", "album_id=? AND opened=0 ", args);
            if(unopenedCount == 0) {
                StringBuilder sb = new StringBuilder("Update album highlight to false, album id: ");
                c0_2.b(sb, album.albumId, log);
                AlbumController.getInstance(this.context).updateHighlight(album.albumId, false);
            }
        }
    }

    /**
     * Old album ids are gathered before each row is rewritten, because after updateAlbumId the
     * previous id is gone. Distinct old albums are refreshed first, then the target; refreshAlbum
     * skips a target id of 0 or less.
     */
    public final void moveTasksToAlbum(long[] taskIds, long newAlbumId) {
        HashSet hashSet = new HashSet();
        int count = taskIds.length;
        int index = 0;
        while (index < count) {
            long taskId = taskIds[index];
            DownloadedTaskDao downloadedTaskDao = this.database;
            DownloadedTaskData taskData = downloadedTaskDao.getTask(taskId);
            // Ids without a row still go through updateAlbumId.
            if (taskData != null) {
                long albumId = taskData.albumId;
                if (albumId > 0) {
                    hashSet.add(Long.valueOf(albumId));
                }
            }
            downloadedTaskDao.updateAlbumId(taskId, newAlbumId);
            index++;
        }
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            Long oldAlbumId = (Long) it.next();
            refreshAlbum(oldAlbumId);
        }
        refreshAlbum(Long.valueOf(newAlbumId));
    }
    /**
     * Uses the caller's originalAlbumId instead of reading each task, so exactly that album and
     * the target are refreshed, each once.
     */
    public final void moveTasksBetweenAlbums(long[] taskIds, long originalAlbumId, long targetAlbumId) {
        for (long taskId : taskIds) {
            DownloadedTaskDao dao = this.database;
            dao.updateAlbumId(taskId, targetAlbumId);
        }
        refreshAlbum(Long.valueOf(originalAlbumId));
        refreshAlbum(Long.valueOf(targetAlbumId));
    }

    /**
     * Acts only on the first open of an existing task: it sets opened=1, removes the id from the
     * new_unread_task_list preference, posts an Opened event and, for a task in an existing album,
     * re-checks that album's highlight.
     */
    public final void markOpened(long taskId) {
        ErrorLogger.log("updateAlreadyOpened, task id: ", taskId, log);
        DownloadedTaskDao dao = this.database;

        DownloadedTaskData task = dao.getTask(taskId);
        if(task != null) {
            if(!task.opened) {
                ContentValues values = new ContentValues();
                values.put("opened", 1);
                dao.openHelper.getWritableDatabase().update("downloaded_task", values, "_id=?", new String[]{String.valueOf(taskId)});

                Context appContext = this.context;
                ArrayList taskIdList = AppPrefs.getIdList(appContext, "new_unread_task_list");
                // The id is boxed to Long so that remove resolves to remove(Object) and deletes by
                // value, not by index.
                boolean boolResult = taskIdList.contains(Long.valueOf(taskId));

                if(boolResult) {
                    ErrorLogger.log("removeTaskIdFromNewUnreadTaskListIfNeeded, taskId:", taskId, AppPrefs.LOG);
                    taskIdList.remove(Long.valueOf(taskId));
                    AppPrefs.setIdList(appContext, "new_unread_task_list", taskIdList);
                }

                EventBus bus = EventBus.getDefault();
                DownloadTaskManager.DownloadTaskEvent downloadTaskEvent = new DownloadTaskManager.DownloadTaskEvent(taskId, DownloadTaskManager.DownloadTaskEventType.Opened, null);
                bus.post(downloadTaskEvent);
                long albumId = task.albumId;
                // Tasks outside any album stop here, after the event has been posted.
                if (albumId <= 0) {
                    return;
                }

                AlbumController albumController = AlbumController.getInstance(appContext);
                Album album = albumController.getAlbum(task.albumId);
                if (album == null) {
                    return;
                } else {
                    StringBuilder sb = new StringBuilder("Update album highlight to false, album id: ");
                    c0_2.b(sb, album.albumId, log);
                    // clearAlbumHighlight still checks the album's remaining unopened tasks, so
                    // the highlight stays on while any are left.
                    clearAlbumHighlight(album);
                }
            }
        }
    }

    /**
     * Updates by _id without an existence check; an unknown id simply updates no rows.
     */
    public final void updateFavorite(long taskId, boolean isFavorite) {
        DownloadedTaskDao downloadedTaskDao = this.database;
        DownloadedTaskDao.log.debug("updateFavoriteState, id: " + taskId + ", targetFavouriteState:" + isFavorite);
        ContentValues contentValues = new ContentValues();
        contentValues.put("is_favourite", Boolean.valueOf(isFavorite));
        downloadedTaskDao.openHelper.getWritableDatabase().update("downloaded_task", contentValues, "_id=?", new String[]{String.valueOf(taskId)});
    }

    /**
     * Writes only the local_path column; the file on disk is not moved here.
     */
    public final void updateLocalPath(long taskId, String value) {
        DownloadedTaskDao downloadedTaskDao = this.database;
        ContentValues contentValues = new ContentValues();
        contentValues.put("local_path", value);
        downloadedTaskDao.openHelper.getWritableDatabase().update("downloaded_task", contentValues, "_id=?", new String[]{String.valueOf(taskId)});
    }

    /**
     * Changes only the stored name; no file is renamed here.
     */
    public final void updateName(long taskId, String name) {
        DownloadedTaskDao downloadedTaskDao = this.database;
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        downloadedTaskDao.openHelper.getWritableDatabase().update("downloaded_task", contentValues, "_id=?", new String[]{String.valueOf(taskId)});
    }

    /**
     * Finds the first row matching the old path and name, then rewrites both columns by its _id;
     * with no match nothing is written. The read cursor is closed before the update, and on error
     * it is closed and the error rethrown.
     */
    public final void renameTask(String oldLocalPath, String oldName, String newLocalPath, String newName) {
        DownloadedTaskDao downloadedTaskDao = this.database;

        SQLiteOpenHelper openHelper = downloadedTaskDao.openHelper;
        DownloadedTaskData taskData = null;
        Cursor cursor = null;
        try {
            cursor = openHelper.getReadableDatabase().query("downloaded_task", null, "local_path = ? AND name = ? ", new String[]{oldLocalPath, oldName}, null, null, null, null);
            if (cursor != null) {
                if(cursor.moveToFirst()) {
                    taskData = new DownloadCursor(cursor).toTaskData();
                }
            }
        } catch (Throwable t) {
            if (cursor != null) {
                cursor.close();
            }
            throw t;
        }
        if(cursor != null) {
            cursor.close();
        }
        if(taskData != null) {
            long taskId = taskData.taskId;
            ContentValues contentValues = new ContentValues();
            contentValues.put("name", newName);
            contentValues.put("local_path", newLocalPath);
            openHelper.getWritableDatabase().update("downloaded_task", contentValues, "_id=?", new String[]{String.valueOf(taskId)});
        }
    }

    /**
     * Callback type handed to DeleteTasksRunnable, which posts it through AppContextHolder once
     * its work is done.
     */
    public interface CompleteListener {
        void onComplete();
    }

    /**
     * Ranking pair read by SortComparator mode 0: higher priority sorts first, then the larger
     * timestamp.
     */
    public static final class SortKey {
        public int priority;
        public long timestamp;

        public SortKey() {
            this.priority = 0;
            this.timestamp = 0L;
        }
    }

}

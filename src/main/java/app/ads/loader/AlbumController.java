/*
 * Reads and writes album rows in the album table and the album_with_cover_task_view view, and
 * builds three virtual albums whose file counts come from the downloaded task store. One shared
 * instance, built from the application context by getInstance, holds the album converter, the
 * album-with-cover converter and the downloaded task controller, and the methods query their
 * database helpers or database. Methods that change a row post an AlbumChangedEvent on the default
 * EventBus once their write has run; deleteAlbum posts only when a row was removed, and
 * createAlbum posts none. Lock mode arrives as a boolean and is matched as 1 or 0 in the locked
 * column.
 */
package app.ads.loader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.drasavik.main.model.Album;
import com.drasavik.main.model.AlbumWithCoverTask;

import java.util.ArrayList;

import pdownloader.social.media.saver.video.downloader.R;

import app.albumcursor.AlbumCursor;
import app.albumcursor.AlbumWithCoverCursor;
import common.AppContextHolder;
import core.DownloadConfig;
import common.Logger2;
import app.dao.AlbumConverter;
import app.dao.AlbumWithCoverConverter;
import app.download2.DownloadedTaskController;
import logging.LogUtil;
import app.model.MediaCountSettings;
import app.settings2.AppPrefs;
import app.cursor.DownloadCursor;
import app.dao.DownloadedTaskDao;

public final class AlbumController {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built
     * controller to other threads.
     */
    public static volatile AlbumController instance;

    public static final Logger2 LOG = new Logger2("AlbumController");

    /**
     * albumDb supplies the helper for album table reads and writes, albumWithCoverDb the helper
     * for the cover view, and taskStore is used by deleteAlbum to find and remove an album's
     * tasks.
     */
    public final AlbumConverter albumDb;
    public final AlbumWithCoverConverter albumWithCoverDb;
    public final DownloadedTaskController taskStore;

    public AlbumController(Context context) {
        albumDb = new AlbumConverter(context);
        albumWithCoverDb = new AlbumWithCoverConverter(context);
        taskStore = DownloadedTaskController.getInstance(context);
    }

    // Virtual album ids: -2 favourites, -3 recently played, -4 recently downloaded.
    public static AlbumWithCoverTask createFavoritesAlbum(boolean isLockMode) {
        DownloadConfig context = AppContextHolder.appContext;
        AlbumWithCoverTask albumWithCoverTask = new AlbumWithCoverTask();
        Album album = new Album();
        album.name = context.getString(R.string.favorites);
        album.albumId = -2;
        // The album itself is always marked unlocked; isLockMode only selects which tasks are
        // counted.
        album.locked = false;
        DownloadedTaskController downloadedTaskStore =
                DownloadedTaskController.getInstance(context);
        // Counts downloaded_task rows flagged favourite in the current lock mode, e.g. in lock
        // mode the bound argument is "1" so only locked favourites count.
        int favoritesCount = downloadedTaskStore.database.countRows(
                "downloaded_task",
                "locked = ? AND is_favourite = 1",
                new String[]{
                        String.valueOf(isLockMode ? 1 : 0)
                }
        );
        album.childFileCount = favoritesCount;
        MediaCountSettings settings = new MediaCountSettings();
        // The display mode preference is looked up with the virtual id as its key, so each virtual
        // album keeps its own setting.
        settings.all = AppPrefs.getAlbumDisplayMode(context, -2);
        album.displayModeGroup = settings.toJson();

        // Favourites take their sort type from preferences, while both recent albums fix it at 0.
        album.sortType =
                AppPrefs.getSortType(context);

        albumWithCoverTask.album = album;
        return albumWithCoverTask;
    }

    public static AlbumWithCoverTask createRecentDownloadAlbum(boolean isLockMode) {
        DownloadConfig context = AppContextHolder.appContext;
        AlbumWithCoverTask albumWithCoverTask = new AlbumWithCoverTask();
        Album album = new Album();
        album.name = context.getString(R.string.recently_download);
        album.albumId = -4;
        album.locked = false;
        DownloadedTaskController downloadedTaskStore =
                DownloadedTaskController.getInstance(context);
        DownloadedTaskDao.QueryParams params = new DownloadedTaskDao.QueryParams();
        params.locked = isLockMode ? 1 : 0;
        // The count goes through the DAO query parameters rather than a raw selection; albumId -1
        // and sortType 0 are passed on as set, and their filtering is decided by
        // DownloadedTaskDao.
        params.albumId = -1;
        params.sortType = 0;
        int recentDownloadCount =
                downloadedTaskStore.database.countTasks(params);
        album.childFileCount = recentDownloadCount;
        MediaCountSettings settings = new MediaCountSettings();
        settings.all = AppPrefs.getAlbumDisplayMode(context, -4);
        album.displayModeGroup = settings.toJson();

        album.sortType = 0;

        albumWithCoverTask.album = album;
        return albumWithCoverTask;
    }

    public static AlbumWithCoverTask createRecentPlayedAlbum(boolean isLockMode) {
        DownloadConfig context = AppContextHolder.appContext;
        AlbumWithCoverTask albumWithCoverTask = new AlbumWithCoverTask();
        Album album = new Album();
        album.name = context.getString(R.string.recently_played);
        album.albumId = -3;
        album.locked = false;
        DownloadedTaskController downloadedTaskStore =
                DownloadedTaskController.getInstance(context);
        DownloadedTaskDao.QueryParams params = new DownloadedTaskDao.QueryParams();
        // played = 1 is combined with the lock-mode filter, and albumId keeps its default value.
        params.played = 1;
        params.locked = isLockMode ? 1 : 0;
        int recentPlayedCount =
                downloadedTaskStore.database.countTasks(params);
        album.childFileCount = recentPlayedCount;
        MediaCountSettings settings = new MediaCountSettings();
        settings.all = AppPrefs.getAlbumDisplayMode(context, -3);
        album.displayModeGroup = settings.toJson();

        album.sortType = 0;

        albumWithCoverTask.album = album;
        return albumWithCoverTask;
    }

    /**
     * Returns true when at least one album row has exactly this name and lock flag, so one name
     * can exist once locked and once unlocked. A SQLiteException is logged and returns false, the
     * same as no match, and a null cursor also gives false.
     */
    public final boolean albumExists(String albumName, boolean isLocked) {
        boolean exists = false;
        try {
            // String.valueOf turns a null name into the text "null" instead of binding null.
            Cursor cursor = albumDb.databaseHelper.getWritableDatabase()
                    .query("album", null, "name = ? AND locked = ? ",
                            new String[]{String.valueOf(albumName), String.valueOf(isLocked ? 1 : 0)},
                            null, null, "");
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        exists = true;
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (SQLiteException e) {
            AlbumConverter.LOG.error(null, e);
            return false;
        }
        return exists;
    }

    /**
     * Double-checked lazy creation under the class lock; the controller is built from the
     * application context, so it does not hold the caller's activity, and the context of later
     * calls is ignored.
     */
    public static AlbumController getInstance(Context context) {
        if (instance == null) {
            synchronized (AlbumController.class) {
                if (instance == null) {
                    instance = new AlbumController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Inserts an album with the given name, lock flag and the global display mode preference, and
     * returns the new row id, or -1 when SQLiteDatabase.insert fails. No duplicate-name check is
     * made here; albumExists performs that lookup.
     */
    public final long createAlbum(String albumName, boolean isLocked) {
        Album album = new Album();
        album.name = albumName;
        album.locked = isLocked;
        album.displayModeGroup = AppPrefs.getDisplayMode(AppContextHolder.appContext);
        SQLiteDatabase db = albumDb.databaseHelper.getWritableDatabase();
        ContentValues contentValues = AlbumConverter.toContentValues(album);
        return db.insert("album", null, contentValues);
    }

    /**
     * Deletes every task the store's getTask returns for this id, one deleteTask call each, before
     * removing the album row, so those tasks go even when no album row matches. Returns true and
     * posts AlbumChangedEvent only when at least one album row was deleted.
     */
    public final boolean deleteAlbum(long albumId) {
        boolean deleted;
        DownloadedTaskController downloadedTaskStore = taskStore;
        // try-with-resources closes the task cursor even if a deleteTask call throws.
        try (DownloadCursor downloadTaskCursor = downloadedTaskStore.getTask(albumId)) {
            if (downloadTaskCursor.moveToFirst()) {
                do {
                    long taskId = downloadTaskCursor.getTaskId();
                    downloadedTaskStore.deleteTask(taskId);
                } while (downloadTaskCursor.moveToNext());
            }
        }

        int deletedRows = albumDb.databaseHelper.getWritableDatabase()
                .delete("album", "_id = ?", new String[]{String.valueOf(albumId)});
        if (deletedRows > 0) {
            deleted = true;
        } else {
            deleted = false;
        }

        if (deleted) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new AlbumChangedEvent());
        }
        return deleted;
    }


    /**
     * Returns the first row queryAlbum yields for this id as an Album, or null when there is none;
     * the cursor is closed on both paths.
     */
    public final Album getAlbum(long id) {
        try (AlbumCursor cursor = albumDb.queryAlbum(id)) {
            if (cursor.moveToFirst()) {
                return cursor.toAlbum();
            }
        }
        return null;
    }

    /**
     * Uses the same name and lock match as albumExists but returns the first matching album or
     * null; unlike albumExists it does not catch SQLiteException.
     */
    public final Album findAlbum(String albumName, boolean isLocked) {
        SQLiteDatabase db = albumDb.databaseHelper.getWritableDatabase();
        String[] fields = null;
        String selection = "name = ? AND locked = ? ";
        String[] selectionArgs = new String[]{
                String.valueOf(albumName),
                String.valueOf(isLocked ? 1 : 0),
        };
        String groupBy = null;
        String having = null;
        String orderBy = "";
        Cursor cursor = db.query(
                "album",
                fields,
                selection,
                selectionArgs,
                groupBy,
                having,
                orderBy
        );
        try (AlbumCursor albumCursor = new AlbumCursor(cursor)) {
            if (albumCursor.moveToFirst()) {
                return albumCursor.toAlbum();
            }
        }

        return null;
    }

    /**
     * Reads one row by id from the cover view and converts it only if a row exists; it returns
     * null for no row or a null cursor, and the finally block closes the cursor after the
     * conversion has run.
     */
    public final AlbumWithCoverTask getAlbumWithCover(long id) {
        SQLiteDatabase writableDatabase = albumWithCoverDb.databaseHelper.getWritableDatabase();
        String table = "album_with_cover_task_view";
        String selection = "_id = ?";
        String[] selectionArgs = new String[]{
                String.valueOf(id)
        };
        Cursor index = writableDatabase.query(
                table,
                null,
                selection,
                selectionArgs,
                null,
                null,
                null
        );
        if (index != null) {
            try {
                if (index.moveToFirst()) {
                    AlbumWithCoverCursor albumWithCover = new AlbumWithCoverCursor(index);
                    return albumWithCover.toAlbumWithCoverTask();
                }
                return null;
            } finally {
                index.close();
            }
        } else {
            return null;
        }
    }

    /**
     * Lists every album of one lock state from the cover view, highest id first, e.g. ids 2, 5 and
     * 7 come back as 7, 5, 2. Returns an empty list when nothing matches.
     */
    public final ArrayList<AlbumWithCoverTask> getAlbumsWithCover(boolean isLocked) {
        SQLiteDatabase writableDatabase = albumWithCoverDb.databaseHelper.getWritableDatabase();
        String table = "album_with_cover_task_view";
        String selection = "locked = ? ";
        String[] selectionArgs = new String[]{
                String.valueOf(isLocked ? 1 : 0)
        };
        String orderBy = "_id DESC";
        Cursor index = writableDatabase.query(
                table,
                null,
                selection,
                selectionArgs,
                null,
                null,
                orderBy
        );
        try (AlbumWithCoverCursor albumWithCover =
                new AlbumWithCoverCursor(index)) {
            ArrayList<AlbumWithCoverTask> albums = new ArrayList<>();
            if (albumWithCover.moveToFirst()) {
                // The current row is converted before advancing, so the first row is included, and
                // the loop stops when moveToNext reports no further row.
                while (true) {
                    AlbumWithCoverTask task = albumWithCover.toAlbumWithCoverTask();
                    albums.add(task);
                    if (!albumWithCover.moveToNext()) {
                        break;
                    }
                }
            }
            return albums;
        }
    }

    /**
     * Same query and ordering as getAlbumsWithCover, except the album with albumId is left out;
     * the raw ArrayList holds AlbumWithCoverTask elements.
     */
    public final ArrayList getOtherAlbumsWithCover(long albumId, boolean isLocked) {
        SQLiteDatabase writableDatabase = albumWithCoverDb.databaseHelper.getWritableDatabase();
        String table = "album_with_cover_task_view";
        String selection = "locked = ? AND _id != ? ";
        String[] selectionArgs = new String[]{
                String.valueOf(isLocked ? 1 : 0),
                String.valueOf(albumId)
        };
        String orderBy = "_id DESC";
        Cursor index = writableDatabase.query(
                table,
                null,
                selection,
                selectionArgs,
                null,
                null,
                orderBy
        );
        try (AlbumWithCoverCursor albumWithCover =
                new AlbumWithCoverCursor(index)) {
            ArrayList<AlbumWithCoverTask> albums = new ArrayList<>();
            if (albumWithCover.moveToFirst()) {
                while (true) {
                    AlbumWithCoverTask task = albumWithCover.toAlbumWithCoverTask();
                    albums.add(task);
                    if (!albumWithCover.moveToNext()) {
                        break;
                    }
                }
            }
            return albums;
        }
    }

    /**
     * Stores the count the caller passes, with no counting done here; the event is posted whether
     * or not any row has this id.
     */
    public final void updateChildFileCount(int count, long albumId) {
        SQLiteDatabase db = albumDb.databaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("child_file_count", count);
        String whereClause = "_id = ?";
        String[] whereArgs = {
                String.valueOf(albumId)
        };
        db.update("album", values, whereClause, whereArgs);
        org.greenrobot.eventbus.EventBus.getDefault().post(new AlbumChangedEvent());
    }

    /**
     * Sets the album's cover_task_id to the given task id and posts the event whether or not a row
     * matched.
     */
    public final void updateCoverTaskId(long albumId, long taskId) {
        SQLiteDatabase db = albumDb.databaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cover_task_id", taskId);
        String whereClause = "_id = ?";
        String[] whereArgs = {
                String.valueOf(albumId)
        };
        db.update("album", values, whereClause, whereArgs);
        org.greenrobot.eventbus.EventBus.getDefault().post(new AlbumChangedEvent());
    }

    /**
     * Writes only when the album exists and its highlight differs, so repeating the same value
     * neither touches the database nor posts an event. Clearing the highlight also removes the id
     * from the new_highlist_album_list preference list, and rewrites that list only when the id
     * was present.
     */
    public final void updateHighlight(long albumId, boolean highlight) {
        Album album = getAlbum(albumId);
        if (album != null && album.highlight != highlight) {
            LOG.info("Update album highlight, albumId: " + album + ", highlight:" + highlight);
            SQLiteDatabase db = albumDb.databaseHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("highlight", highlight);
            String whereClause = "_id = ?";
            String[] whereArgs = {
                    String.valueOf(albumId)
            };
            db.update("album", values, whereClause, whereArgs);
            if (!highlight) {
                DownloadConfig context = AppContextHolder.appContext;
                LogUtil.log("removeAlbumIdFromNewHighlightAlbumListIfNeeded, albumId: ", albumId, AppPrefs.LOG);
                ArrayList highlightAlbumIds = AppPrefs.getIdList(context, "new_highlist_album_list");
                if (highlightAlbumIds.contains(albumId)) {
                    // Passing a Long object selects remove(Object), so the matching element is
                    // removed instead of the entry at an int index.
                    highlightAlbumIds.remove(Long.valueOf(albumId));
                    AppPrefs.setIdList(context, "new_highlist_album_list", highlightAlbumIds);
                }
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new AlbumChangedEvent());
        }
    }

    /**
     * Moves an album between lock states by setting its locked column; queries here match that
     * column against 1 or 0.
     */
    public final void updateLocked(long albumId, boolean isLocked) {
        SQLiteDatabase db = albumDb.databaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("locked", isLocked);
        String whereClause = "_id = ?";
        String[] whereArgs = {
                String.valueOf(albumId)
        };
        db.update("album", values, whereClause, whereArgs);
        org.greenrobot.eventbus.EventBus.getDefault().post(new AlbumChangedEvent());
    }

    /**
     * Has no fields; posting an instance is the whole message.
     */
    public static final class AlbumChangedEvent {

    }

}

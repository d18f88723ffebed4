/*
 * Keeps browser tabs and tab groups in SQLite tables through TabTable and TabGroupTable, and
 * tracks the current tab in an app preference. One process-wide instance is reached through
 * getInstance. getCurrentTabId repairs a stale current id by searching nearby rows with
 * findPreviousTabId, findNextTabId and getAllTabIds. createTab and ensureCurrentTab make sure a
 * tab exists. Each tab row also points at a thumbnail file and a favicon file: deleteTabFiles
 * reads those paths from the row and removes the files, and deleteAllTabs empties their
 * directories.
 */
package app.ads.loader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.PrefsStore;
import app.db.TabGroupTable;
import app.db.TabTable;
import common.Logger2;
import app.model.MediaRecord;
import app.settings2.AppPrefs;

import java.io.File;
import java.util.HashMap;

public final class WebBrowserTabController {

    public static final Logger2 logger =
            new Logger2("WebBrowserTabController");

    /**
     * Volatile so the double-checked read in getInstance sees a fully built instance from any
     * thread.
     */
    public static volatile WebBrowserTabController sInstance = null;

    public final Context context;

    public final PrefsStore prefs;

    public final TabTable tabTable;

    public final TabGroupTable tabGroupTable;

    /**
     * Raw map keyed by tab id; notifyTabDeleted drops an entry once its tab row is gone.
     */
    public final HashMap tabMap;

    /**
     * Builds the shared instance lazily with double-checked locking, and keeps the application
     * context rather than the caller's, so the singleton does not hold on to an Activity.
     */
    public static WebBrowserTabController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WebBrowserTabController.class) {
                if (sInstance == null) {
                    sInstance = new WebBrowserTabController(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public WebBrowserTabController(Context context) {
        this.tabMap = new HashMap();
        this.context = context;
        this.tabTable = new TabTable(context);
        this.tabGroupTable = new TabGroupTable(context);
        this.prefs = new PrefsStore(context);
    }

    // Falls back to a neighbouring tab, then to the last tab, when the stored id no longer exists.
    public final long getCurrentTabId() {
        Context context = this.context;
        long currentTabId = AppPrefs.getCurrentTabId(context);
        // A stored id of 0 or less means there is no current tab, so the row lookup and the
        // neighbour search are skipped.
        if (currentTabId > 0) {
            MediaRecord mediaRecord = this.tabTable.getById(currentTabId);
            if (mediaRecord != null) {
                return currentTabId;
            }
        }
        // Reached only when the stored row is missing. Example: stored id 7 with rows 3, 5 and 9
        // left gives 5; with only 9 left, findNextTabId gives 9. Each fallback writes the chosen
        // id back so the next call finds it at once.
        if (currentTabId > 0) {
            long previousTabId = findPreviousTabId(currentTabId);
            if (previousTabId > 0) {
                AppPrefs.PREFS.putLong(context, "current_tab_id", previousTabId);
                return previousTabId;
            }
            long nextTabId = findNextTabId(currentTabId);
            if (nextTabId > 0) {
                AppPrefs.PREFS.putLong(context, "current_tab_id", nextTabId);
                return nextTabId;
            }
        }
        // Takes the last id in the order the query returned rows; with no tabs left, 0 is stored
        // and returned.
        long[] allTabIds = getAllTabIds();
        if (allTabIds != null && allTabIds.length > 0) {
            long lastTabId = allTabIds[allTabIds.length - 1];
            AppPrefs.PREFS.putLong(context, "current_tab_id", lastTabId);
            return lastTabId;
        }
        AppPrefs.PREFS.putLong(context, "current_tab_id", 0L);
        return 0L;
    }

    /**
     * When the stored id is not positive or names no row, a new group and tab are created, and
     * createTab stores that tab as current.
     */
    public final void ensureCurrentTab() {
        long currentTabId = AppPrefs.getCurrentTabId(this.context);
        MediaRecord mediaRecord = this.tabTable.getById(currentTabId);
        if (currentTabId <= 0 || mediaRecord == null) {
            logger.info("Current tab id is 0. Try to initialize.");
            createTab(0L);
        }
    }

    /**
     * Reads both paths from the tab's row, so it must run before that row is deleted; afterwards
     * both lookups return null and no file is touched. The favicon delete is tried without an
     * existence check, so a missing favicon file is logged as a failed delete.
     */
    public final void deleteTabFiles(long tabId) {
        File thumbnailFile;
        String thumbnailPath = getThumbnailPath(tabId);
        Logger2 logger = WebBrowserTabController.logger;
        if (thumbnailPath != null && (thumbnailFile = new File(thumbnailPath)).exists() && !thumbnailFile.delete()) {
            com.google.android.gms.internal.ads.e_2.b(thumbnailFile, new StringBuilder("Failed to delete file: "), logger, null);
        }
        String favIconPath = getFavIconPath(tabId);
        if (favIconPath != null) {
            File favIconFile = new File(favIconPath);
            if (!favIconFile.delete()) {
                com.google.android.gms.internal.ads.e_2.b(favIconFile, new StringBuilder("Failed to delete file: "), logger, null);
            }
        }
    }

    // Creates a new tab group with a single tab in it and makes that tab current.
    public final long createTab(long tabGroupId) {
        SQLiteDatabase groupDatabase = this.tabGroupTable.helper.getWritableDatabase();
        ContentValues groupValues = new ContentValues();
        groupValues.put("order_id", Integer.valueOf(0));
        // The new group's row id becomes the tab's group, and the argument is stored as
        // opener_tab_id.
        long id = groupDatabase.insert("tab_group", null, groupValues);
        MediaRecord mediaRecord = new MediaRecord();
        mediaRecord.groupId = id;
        mediaRecord.openerTabId = tabGroupId;
        SQLiteDatabase tabDatabase = this.tabTable.helper.getWritableDatabase();
        ContentValues tabValues = new ContentValues();
        tabValues.put("tab_group_id", Long.valueOf(mediaRecord.groupId));
        tabValues.put("title", mediaRecord.title);
        tabValues.put("opener_tab_id", Long.valueOf(mediaRecord.openerTabId));
        tabValues.put("fav_icon_local_path", mediaRecord.favIconLocalPath);
        tabValues.put("thumbnail_local_path", mediaRecord.thumbnailLocalPath);
        tabValues.put("order_id", Integer.valueOf(mediaRecord.orderId));
        // SQLiteDatabase.insert gives the new row id, or -1 if the row was not inserted, and that
        // value is made current and returned as is.
        long insertMediaRecord = tabDatabase.insert("tab", null, tabValues);
        AppPrefs.setCurrentTabId(context, insertMediaRecord);
        return insertMediaRecord;
    }

    /**
     * Counts groups by querying every tab_group row and reading the cursor count. If closing the
     * cursor fails while an exception is already propagating, that close failure is attached as
     * suppressed.
     */
    public final int countTabGroups() {
        TabGroupTable tabGroupTable = this.tabGroupTable;
        SQLiteDatabase readableDatabase = tabGroupTable.helper.getReadableDatabase();
        Cursor query = readableDatabase.query("tab_group", null, null, null, null, null, null);
        try {
            int count = query.getCount();
            if (query != null) {
                query.close();
            }
            return count;
        } catch (Throwable th) {
            if (query != null) {
                try {
                    query.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
    }

    /**
     * Ids come in query order, as no ORDER BY is given. The array is sized from the cursor count,
     * so an empty table gives a zero-length array.
     */
    public final long[] getAllTabIds() {
        TabTable tabTable = this.tabTable;
        Cursor query = null;
        try {
            query = tabTable.helper.getReadableDatabase().query("tab", new String[]{
                    "_id"
            }, null, null, null, null, null);
            if (query == null) {
                if (query != null) {
                    query.close();
                }
                return null;
            }
            long[] jArr = new long[query.getCount()];
            if (query.moveToFirst()) {
                int i = 0;
                do {
                    jArr[i] = query.getLong(0);
                    i++;
                } while (query.moveToNext());
            }
            query.close();
            return jArr;
        } catch (Throwable th) {
            if (query != null) {
                query.close();
            }
            throw th;
        }
    }

    /**
     * Null when no row has this id; a NULL column value also comes back as null from
     * Cursor.getString.
     */
    public final String getThumbnailPath(long tabId) {
        TabTable tabTable = this.tabTable;
        Cursor query = null;
        try {
            query = tabTable.helper.getReadableDatabase().query("tab", new String[]{"thumbnail_local_path"
            }, "_id = ?", new String[]{String.valueOf(tabId)
            }, null, null, null);
            if (query != null && query.moveToFirst()) {
                String string = query.getString(0);
                query.close();
                return string;
            }
            if (query != null) {
                query.close();
            }
            return null;
        } catch (Throwable th) {
            if (query != null) {
                query.close();
            }
            throw th;
        }
    }

    // Removes all stored tab image files, resets the current tab and clears the tab groups.
    public final void deleteAllTabs() {
        Context context = this.context;
        // Only regular files directly inside each directory are deleted; listFiles returns null
        // for a missing path or one that is not a directory, which skips the loop. Failed deletes
        // are ignored.
        File file = new File(DownloadDirProvider.getTabThumbnailDir(context));
        File[] listFiles = file.listFiles();
        if (file.exists() && file.isDirectory() && listFiles != null) {
            for (File file2 : listFiles) {
                if (file2.isFile()) {
                    file2.delete();
                }
            }
        }
        File file3 = new File(DownloadDirProvider.getFavIconDir(context));
        File[] listFiles2 = file3.listFiles();
        if (file3.exists() && file3.isDirectory() && listFiles2 != null) {
            for (File file4 : listFiles2) {
                if (file4.isFile()) {
                    file4.delete();
                }
            }
        }
        // Setting 0 makes later getCurrentTabId and ensureCurrentTab calls start with no current
        // tab.
        AppPrefs.PREFS.putLong(context, "current_tab_id", 0L);
        this.tabGroupTable.helper.getWritableDatabase().delete("tab_group", null, null);
    }

    /** The title of the tab's page, or null for no such tab. */
    public final String getTitle(long tabId) {
        MediaRecord tab = this.tabTable.getTab(tabId);
        return tab == null ? null : tab.title;
    }

    /**
     * Same lookup as getThumbnailPath, reading fav_icon_local_path instead.
     */
    public final String getFavIconPath(long tabId) {
        TabTable tabTable = this.tabTable;
        Cursor query = null;
        try {
            query = tabTable.helper.getReadableDatabase().query("tab", new String[]{
                    "fav_icon_local_path"
            }, "_id = ?", new String[]{String.valueOf(tabId)
            }, null, null, null);
            if (query != null && query.moveToFirst()) {
                String string = query.getString(0);
                query.close();
                return string;
            }
            if (query != null) {
                query.close();
            }
            return null;
        } catch (Throwable th) {
            if (query != null) {
                query.close();
            }
            throw th;
        }
    }

    /**
     * Largest id below tabId: the query filters on _id < tabId and sorts descending, so the first
     * row wins, and 0 means no smaller id. Example: with ids 2, 4 and 8, tabId 6 gives 4 and tabId
     * 2 gives 0.
     */
    public final long findPreviousTabId(long tabId) {
        TabTable tabTable = this.tabTable;
        Cursor query = null;
        try {
            query = tabTable.helper.getReadableDatabase().query("tab", new String[]{"_id"
            }, "_id < ?", new String[]{String.valueOf(tabId)
            }, null, null, "_id DESC");
            if (query != null && query.moveToFirst()) {
                long j = query.getLong(0);
                query.close();
                return j;
            }
            if (query != null) {
                query.close();
            }
            return 0L;
        } catch (Throwable th) {
            if (query != null) {
                query.close();
            }
            throw th;
        }
    }

    /**
     * Forgets what is kept in memory for a tab whose row was deleted.
     */
    public final void notifyTabDeleted(long tabId) {
        this.tabMap.remove(tabId);
    }

    /**
     * The first row with a larger id, or 0 if there is none; with no sort order, this is whichever
     * matching row the database returns first.
     */
    public final long findNextTabId(long tabId) {
        TabTable tabTable = this.tabTable;
        Cursor query = null;
        try {
            query = tabTable.helper.getReadableDatabase().query("tab", new String[]{"_id"
            }, "_id > ?", new String[]{String.valueOf(tabId)
            }, null, null, null);
            if (query != null && query.moveToFirst()) {
                long j = query.getLong(0);
                query.close();
                return j;
            }
            if (query != null) {
                query.close();
            }
            return 0L;
        } catch (Throwable th) {
            if (query != null) {
                query.close();
            }
            throw th;
        }
    }
}

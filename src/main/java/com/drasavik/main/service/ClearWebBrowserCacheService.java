/*
 * Prunes the browser's visit history and favicon caches when a work intent arrives. With the
 * clear_all extra it wipes the browser_history table and deletes both the saved and the temporary
 * favicon directories under the external data dir. Otherwise it deletes only the temporary favicon
 * directory, then prunes history in two passes: rows older than 60 days, then rows older than the
 * newest 2000 visit times. Both passes hand a cursor to deleteHistoryRows, which deletes rows one
 * at a time and removes a favicon once its host has no visits left.
 */
package com.drasavik.main.service;

import android.content.Intent;
import android.database.Cursor;

import com.mbridge.msdk.advanced.manager.e_2;

import common.Logger2;

import database.DatabaseHelper;

import java.io.File;

import app.ads.loader.DownloadDirProvider;
import app.ads.loader.FavIconStore;

import app.util.FileUtils;

import workservice.WorkIntentService;

/**
 * 清理一些缓存的数据，比如浏览历史 Visited Site
 */
public class ClearWebBrowserCacheService extends WorkIntentService {
    public static final Logger2 logger = Logger2.fromClass(ClearWebBrowserCacheService.class);

    @Override
    public final void onHandleWork(Intent intent) {
        // The extra defaults to false, so an intent without it takes the pruning path below rather
        // than wiping everything.
        boolean clearAll = intent.getBooleanExtra("clear_all", false);
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        if (clearAll) {
            // Clear All
            int rowsDeleted = databaseHelper.openHelper.getWritableDatabase().delete("browser_history", null, null);
            logger.info("Browsing history cleared, rows: " + rowsDeleted);

            logger.info("Clear all fav icons");
            String favIconDirPathFor = e_2.d(new StringBuilder().append(DownloadDirProvider.getExternalDataDir(this)),
                    File.separator, "history_fav_icon");
            File favIconDir = new File(favIconDirPathFor);
            FileUtils.delete(favIconDir);

            String tempFavIconDirPathFor = DownloadDirProvider.getExternalDataDir(this) + File.separator + "temp_fav_icon";
            File tempFavIconDir = new File(tempFavIconDirPathFor);
            FileUtils.delete(tempFavIconDir);
            // Returning here skips the age and size pruning, which would find nothing once the
            // table is empty.
            return;
        }

        // Clear temp fav icons
        String tempFavIconDirPathFor = e_2.d(new StringBuilder().append(DownloadDirProvider.getExternalDataDir(this)),
                File.separator, "temp_fav_icon");
        File tempFavIconDir = new File(tempFavIconDirPathFor);
        FileUtils.delete(tempFavIconDir);

        long timeNow = System.currentTimeMillis();

        {
            // Delete history records which are 60 days earlier
            long timeThreshold = timeNow - 60 * 24 * 60 * 60 * 1000L;
            Cursor cursor = null;
            try {
                // Only _id and host are fetched because deleteHistoryRows reads exactly those two
                // columns.
                cursor = databaseHelper.openHelper.getReadableDatabase().query("browser_history", new String[]{"_id", "host"}, "last_visit_time_utc < ?",
                        new String[]{String.valueOf(timeThreshold)}, null, null, "last_visit_time_utc DESC");
                if (cursor != null) {
                    logger.info("Delete browser histories too early, timeThreshold: " + timeThreshold + ", rows: " + cursor.getCount());
                    deleteHistoryRows(cursor);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        {
            // Delete history records which are too many
            long keptRows = 2000;
            Cursor cursor1 = null;
            try {
                // The limit of 2000 with newest-first order returns the 2000 most recent visit
                // times, so the last row is the oldest one kept; on an empty table moveToLast
                // fails and nothing is pruned.
                cursor1 = databaseHelper.openHelper.getReadableDatabase().query("browser_history", new String[]{"last_visit_time_utc"}, null, null, null,
                        null, "last_visit_time_utc DESC", String.valueOf(keptRows));
                if (cursor1 != null && cursor1.moveToLast()) {
                    // Only rows strictly older than this time are deleted, so rows tied with it
                    // all stay; with 1500 rows the threshold is the oldest row and nothing goes.
                    long timeThreshold = cursor1.getLong(cursor1.getColumnIndex("last_visit_time_utc"));
                    logger.info("Delete browser histories too many, keptRows: " + keptRows + ", timeThreshold: " + timeThreshold);

                    Cursor cursor2 = null;
                    try {
                        cursor2 = databaseHelper.openHelper.getReadableDatabase().query("browser_history", new String[]{"_id", "host"}, "last_visit_time_utc < ?",
                                new String[]{String.valueOf(timeThreshold)}, null, null, "last_visit_time_utc DESC");
                        if (cursor2 != null) {
                            logger.info("Delete browser histories too early, timeThreshold: " + timeThreshold + ", rows: " + cursor2.getCount());
                            deleteHistoryRows(cursor2);
                        }
                    } finally {
                        if (cursor2 != null) {
                            cursor2.close();
                        }
                    }
                }
            } finally {
                if (cursor1 != null) {
                    cursor1.close();
                }
            }
        }
    }

    /**
     * Deletes each cursor row by _id, then removes the host's favicon when countHostVisits reports
     * no rows left; because the count comes after the delete, a host's last remaining row triggers
     * the removal. The cursor must carry _id and host columns and is left open for the caller to
     * close; an empty cursor does nothing.
     */
    public final void deleteHistoryRows(Cursor cursor) {
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        if (cursor.moveToFirst()) {
            int idIndex = cursor.getColumnIndex("_id");
            int hostIndex = cursor.getColumnIndex("host");
            do {
                long id = cursor.getLong(idIndex);
                String urlHost = cursor.getString(hostIndex);
                databaseHelper.openHelper.getWritableDatabase().delete("browser_history", "_id=?", new String[]{String.valueOf(id)});
                if (databaseHelper.countHostVisits(urlHost) <= 0) {
                    logger.debug("Delete fav icon, urlHost: " + urlHost);
                    FavIconStore.getInstance().deleteFavIcon(this, urlHost);
                }
            } while (cursor.moveToNext());
        }
    }
}

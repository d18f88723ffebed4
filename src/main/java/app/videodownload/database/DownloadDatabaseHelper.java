package app.videodownload.database;

import app.videodownload.sqlite.DownloadSQLiteHelper;

/** The m3u8 downloader's store of playlist downloads (null helper: no context at start-up). */
public final class DownloadDatabaseHelper {
    public DownloadSQLiteHelper sqliteHelper;
}

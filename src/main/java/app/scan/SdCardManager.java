/*
 * Lazily created singleton holding a single-thread executor and a downloaded-task DAO, used to
 * find video files in storage that have no record yet. Files are collected recursively, filtered
 * by a per-file lookup on local_path in the downloaded_task table, and the rest are inserted as
 * new rows. The scanning flag is volatile, so a reset made by the worker thread is visible to
 * other threads.
 */
package app.scan;

import android.content.Context;
import android.database.Cursor;

import com.drasavik.main.business.download.model.DownloadedTaskData;

import common.Logger2;
import app.cursor.DownloadCursor;
import app.dao.DownloadedTaskDao;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SdCardManager {
    public static final Logger2 LOG = new Logger2("SDCardManager");

    /**
     * volatile makes double-checked locking work, so no thread sees a partly built instance.
     */
    public static volatile SdCardManager instance;

    public final ExecutorService executor;
    public final DownloadedTaskDao downloadedTaskDao;
    public volatile boolean scanning;


    public SdCardManager(Context context) {
        this.executor = Executors.newSingleThreadExecutor();
        this.downloadedTaskDao = new DownloadedTaskDao(context);
    }

    /**
     * Only the first caller's context reaches the constructor; contexts passed in later calls are
     * ignored.
     */
    public static SdCardManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SdCardManager.class) {
                if (instance == null) {
                    instance = new SdCardManager(context);
                }
            }
        }
        return instance;
    }

    public static void collectVideoFiles(File dir, ArrayList<SdCardFile> outList) {
        // listFiles returns null for unreadable paths or non-directories, which ends this branch
        // quietly.
        File[] files = dir.listFiles();
        if (files == null) return;

        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are searched depth-first, adding to the same output list.
                collectVideoFiles(file, outList);
            } else {
                // Lowercasing first makes the extension test case-insensitive, so "CLIP.AVI"
                // matches ".avi".
                String name = file.getName().toLowerCase();
                if (name.endsWith("")
                        || name.endsWith(".avi")
                        || name.endsWith(".mkv")
                        || name.endsWith("")) {

                    file.lastModified();
                    SdCardFile sf = new SdCardFile(
                            file.getAbsolutePath(),
                            file.getName(),
                            file.length()
                    );
                    // Stores the absolute path, which filterNotSaved compares with local_path.
                    outList.add(sf);
                }
            }
        }
    }

    /**
     * Runs one query per file and keeps a file only when no downloaded_task row has a local_path
     * equal to its path. An empty input returns an empty list.
     */
    public final ArrayList<SdCardFile> filterNotSaved(ArrayList<SdCardFile> sdCardFiles) {
        ArrayList<SdCardFile> result = new ArrayList<>();

        for (SdCardFile file : sdCardFiles) {
            DownloadedTaskData task = null;
            Cursor cursor = null;
            // Look the file up in the downloaded tasks by its local path
            try {
                cursor = this.downloadedTaskDao.openHelper.getReadableDatabase()
                        .query("downloaded_task", null, "local_path = ?", new String[]{file.path}, null, null, null,
                                null);
                // Only the first matching row is read; a non-null task means the file is already
                // recorded.
                if (cursor != null && cursor.moveToFirst()) {
                    task = new DownloadCursor(cursor).getTaskData();
                }
            } finally {
                // Closing in finally means a failing query or row read still releases the cursor,
                // and the exception still reaches the caller.
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (task == null) {
                result.add(file);
            }
        }

        return result;
    }

    /**
     * Inserts one row per file without checking again, so only the output of filterNotSaved avoids
     * duplicate rows.
     */
    public final void saveToDatabase(ArrayList<SdCardFile> sdCardFiles) {
        for (SdCardFile sdFile : sdCardFiles) {
            DownloadedTaskData downloadedTaskData = new DownloadedTaskData();
            downloadedTaskData.fileName = sdFile.name;
            downloadedTaskData.filePath = sdFile.path;
            downloadedTaskData.fileSize = sdFile.size;
            downloadedTaskData.mimeType = "video/*";
            // Both timestamps come from the file's last-modified time, read again from disk.
            // File.lastModified gives 0 if the file no longer exists.
            downloadedTaskData.createTime = downloadedTaskData.completeTime = new File(sdFile.path).lastModified();
            // With no source URL, the local path also serves as the url.
            downloadedTaskData.url = downloadedTaskData.filePath;
            this.downloadedTaskDao.insert(downloadedTaskData);
            androidx.fragment.app.o_2.c(new StringBuilder("saveToDatabase."), sdFile.name, LOG);
        }
    }
}

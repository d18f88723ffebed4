/*
 * Reads the locked column of the downloaded_task row whose _id is taskId. It always posts a
 * LockStateNotifyRunnable with the outcome, so the view gets an answer even when the read fails.
 */
package app.ui.tasks;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import common.AppContextHolder;
import app.dao.DownloadedTaskDao;

/** Reads whether a downloaded task is locked and posts the result to the main thread. */
public final class TaskLockQueryRunnable implements Runnable {

    public final ImageAndVideoDownloadSelectPresenter presenter;
    public final long taskId;

    public TaskLockQueryRunnable(ImageAndVideoDownloadSelectPresenter presenter, long id) {
        this.presenter = presenter;
        this.taskId = id;
    }

    @Override public void run() {
        // Stays false for a null DAO, a missing row, any value other than 1, or an SQLException,
        // which is logged.
        boolean locked = false;
        DownloadedTaskDao databaseHelper = presenter.fileManager.database;
        if (databaseHelper != null) {
            SQLiteDatabase db = databaseHelper.openHelper.getReadableDatabase();
            try {
                boolean result = false;
                try (Cursor cursor = db.query("downloaded_task",
                        new String[]{"locked"},
                        "_id = ?", new String[]{String.valueOf(taskId)}, null, null, null)) {
                    // Only exactly 1 means locked; 0, 2 or -1 all read as unlocked.
                    if (cursor.moveToFirst()) result = cursor.getInt(0) == 1;
                }
                // Only taken once the cursor has been closed without error
                locked = result;
            } catch (SQLException error) { DownloadedTaskDao.log.error("queryIsLocked error: " + error.getMessage(), (Throwable) null); }
        }
        AppContextHolder.post(new LockStateNotifyRunnable(presenter, taskId, locked));
    }
}

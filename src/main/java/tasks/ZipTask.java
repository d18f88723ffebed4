/*
 * Runs a delete job off the main thread. doInBackground first gathers the ids, either by querying
 * downloaded tasks by album id or from the given array. For each id it loads the row, deletes its
 * file and its downloaded_task row, and publishes progress. onProgressUpdate and onPostExecute
 * then pass those values to the listener. The listener field is read only on the main thread, so
 * it can be set after construction and before execute.
 */
package tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.model.Album;

import java.io.File;
import java.util.ArrayList;

import app.cursor.DownloadCursor;
import app.dao.AlbumConverter;
import app.dao.DownloadedTaskDao;

/**
 * Deletes downloaded tasks with their files: the given task ids, or every task of an album and
 * then the album itself. The listener hears the total first (onStep), then files done of the total
 * (onRange), and the number removed at the end (onCount), on the main thread.
 */
public class ZipTask extends AsyncTask<Void, Integer, Integer> {
    public interface ProgressListener {
        void onStep(int step);

        void onRange(int current, int total);

        void onCount(int count);
    }

    public final Context context;
    public final long[] taskIds;
    public final Album album;
    public ProgressListener listener;

    public ZipTask(Context context, long[] taskIds) {
        // Keeping the application context means the running task does not hold on to the calling
        // screen.
        this.context = context.getApplicationContext();
        // A null array becomes empty, so doInBackground then reports a total of 0 and removes
        // nothing.
        this.taskIds = taskIds != null ? taskIds : new long[0];
        this.album = null;
    }

    public ZipTask(Context context, Album album) {
        this.context = context.getApplicationContext();
        // taskIds stays null here; doInBackground takes the album branch because album is set.
        this.taskIds = null;
        this.album = album;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        DownloadedTaskDao dao = new DownloadedTaskDao(context);
        ArrayList<Long> ids = new ArrayList<>();
        if (album != null) {
            DownloadedTaskDao.QueryParams query = new DownloadedTaskDao.QueryParams();
            query.albumId = album.albumId;
            // try-with-resources closes the cursor even when reading a row throws.
            try (DownloadCursor cursor = dao.query(query)) {
                while (cursor.moveToNext()) {
                    ids.add(cursor.getTaskId());
                }
            }
        } else {
            for (long id : taskIds) {
                ids.add(id);
            }
        }
        int total = ids.size();
        // A first value of -1 marks the total, which onProgressUpdate sends to onStep instead of
        // onRange.
        publishProgress(-1, total);
        int removed = 0;
        // The cancel check runs before each id, so a cancelled task stops between deletions; rows
        // already deleted stay deleted.
        for (int i = 0; i < total && !isCancelled(); i++) {
            long id = ids.get(i);
            DownloadedTaskData task = dao.getTask(id);
            // An id with no row is skipped but still counted in the progress.
            if (task != null) {
                if (task.filePath != null) {
                    // The row is deleted whatever File.delete returns, so a file that is already
                    // gone does not keep its row.
                    new File(task.filePath).delete();
                }
                // delete returns the number of rows matched, 0 or 1 for one _id, so removed counts
                // only rows really deleted.
                removed += dao.openHelper.getWritableDatabase().delete("downloaded_task", "_id = ?", new String[]{String.valueOf(id)});
            }
            // i + 1 makes the last report equal the total: 3 ids give (1,3), (2,3), (3,3).
            publishProgress(i + 1, total);
        }
        // The album row goes only when the loop was not cancelled, so a cancelled album delete
        // leaves the album and its remaining tasks.
        if (album != null && !isCancelled()) {
            new AlbumConverter(context).databaseHelper.getWritableDatabase().delete("album", "_id = ?", new String[]{String.valueOf(album.albumId)});
        }
        return removed;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (listener == null) {
            return;
        }
        if (values[0] < 0) {
            listener.onStep(values[1]);
        } else {
            listener.onRange(values[0], values[1]);
        }
    }

    /**
     * AsyncTask calls onPostExecute only when the task was not cancelled, so after cancel()
     * onCount is not heard.
     */
    @Override
    protected void onPostExecute(Integer removed) {
        if (listener != null) {
            listener.onCount(removed);
        }
    }
}

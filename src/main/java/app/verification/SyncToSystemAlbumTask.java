package app.verification;

import android.content.Context;
import android.os.AsyncTask;

import com.drasavik.main.business.download.model.DownloadedTaskData;

import java.io.File;
import java.io.IOException;

import app.ads.loader.DownloadDirProvider;
import app.dao.DownloadedTaskDao;
import app.util.FileUtils;

/**
 * Syncs the chosen downloaded files to the system album: each file that still exists is copied to
 * the public download folder, whose files SyncToSystemAlbumWorker then hands to the media scanner.
 * The callback hears the total first (onProgress), then the running counts and bytes (onUpdate),
 * and the succeeded/failed/total counts at the end (onComplete), on the main thread.
 */
public class SyncToSystemAlbumTask extends AsyncTask<Void, Long, Void> {
    public interface Callback {
        void onProgress(int totalCount);

        void onComplete(int succeedCount, int failedCount, int totalCount);

        void onUpdate(float doneCount, float doneBytes, float totalBytes, int totalCount);
    }

    public final Context context;
    public final long[] taskIds;
    public Callback callback;
    public int succeeded;
    public int failed;

    public SyncToSystemAlbumTask(Context context, long[] taskIds) {
        this.context = context.getApplicationContext();
        this.taskIds = taskIds != null ? taskIds : new long[0];
    }

    /** Syncs the files of an album (count of them as the album records it). */
    public SyncToSystemAlbumTask(Context context, int count, long albumId) {
        this(context, albumTaskIds(context, albumId));
    }

    private static long[] albumTaskIds(Context context, long albumId) {
        DownloadedTaskDao.QueryParams params = new DownloadedTaskDao.QueryParams();
        params.albumId = albumId;
        try (app.cursor.DownloadCursor cursor = new DownloadedTaskDao(context).query(params)) {
            long[] ids = new long[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++) {
                ids[i] = cursor.getTaskId();
            }
            return ids;
        }
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onProgress(taskIds.length);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        DownloadedTaskDao dao = new DownloadedTaskDao(context);
        DownloadedTaskData[] tasks = new DownloadedTaskData[taskIds.length];
        long totalBytes = 0;
        for (int i = 0; i < taskIds.length; i++) {
            tasks[i] = dao.getTask(taskIds[i]);
            if (tasks[i] != null && tasks[i].filePath != null) {
                totalBytes += new File(tasks[i].filePath).length();
            }
        }
        long doneBytes = 0;
        File dir = new File(DownloadDirProvider.getDownloadDir());
        for (int i = 0; i < tasks.length && !isCancelled(); i++) {
            DownloadedTaskData task = tasks[i];
            File file = task != null && task.filePath != null ? new File(task.filePath) : null;
            if (file != null && file.isFile()) {
                try {
                    // A copy goes to the folder the progress dialog names (a file already under it
                    // stays), where SyncToSystemAlbumWorker hands it to the media scanner.
                    if (!file.getAbsolutePath().startsWith(dir.getAbsolutePath() + File.separator)) {
                        FileUtils.copyFile(file, FileUtils.getUniqueFile(new File(dir, file.getName())));
                    }
                    doneBytes += file.length();
                    succeeded++;
                } catch (IOException e) {
                    failed++;
                }
            } else {
                failed++;
            }
            publishProgress((long) (i + 1), doneBytes, totalBytes);
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        if (callback != null) {
            callback.onUpdate(values[0], values[1], values[2], taskIds.length);
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        if (callback != null) {
            callback.onComplete(succeeded, failed, taskIds.length);
        }
    }
}

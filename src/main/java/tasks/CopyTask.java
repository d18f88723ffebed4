/*
 * Runs as an AsyncTask. doInBackground loads each task through DownloadedTaskDao and sums the file
 * sizes. It then copies files one at a time in 64 KiB reads, publishing tagged progress arrays
 * that onProgressUpdate decodes on the main thread. A move is committed only after its stream
 * completes: the row is pointed at the new file, then the source is deleted. Cancellation stops
 * before the next file, but the summary is still sent.
 */
package tasks;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;

import com.drasavik.main.business.download.model.DownloadedTaskData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.dao.DownloadedTaskDao;

/**
 * Moves the files of downloaded tasks from one download location to another: each file under the
 * source folder is copied to the same place under the target folder, the task's path is updated
 * and the old file deleted. Progress reaches the listener on the main thread.
 */
public class CopyTask extends AsyncTask<Void, Object, Void> {
    public final Context context;
    public final long[] taskIds;
    public final File fromDir;
    public final File toDir;
    public TaskProgressListener listener;

    public CopyTask(Context context, long[] taskIds, File fromDir, File toDir) {
        this.context = context.getApplicationContext();
        // A null id array becomes empty, so the run simply reports zero tasks.
        this.taskIds = taskIds != null ? taskIds : new long[0];
        this.fromDir = fromDir;
        this.toDir = toDir;
    }

    @Override
    protected Void doInBackground(Void... params) {
        DownloadedTaskDao dao = new DownloadedTaskDao(context);
        DownloadedTaskData[] tasks = new DownloadedTaskData[taskIds.length];
        // Sizes are summed up front; missing tasks or paths add nothing to the total that byte
        // progress is measured against.
        long totalBytes = 0;
        for (int i = 0; i < taskIds.length; i++) {
            tasks[i] = dao.getTask(taskIds[i]);
            if (tasks[i] != null && tasks[i].filePath != null) {
                totalBytes += new File(tasks[i].filePath).length();
            }
        }
        publishProgress("start", (long) tasks.length);
        String fromPath = fromDir.getAbsolutePath();
        long copiedBytes = 0;
        int succeeded = 0;
        int failed = 0;
        for (int i = 0; i < tasks.length && !isCancelled(); i++) {
            DownloadedTaskData task = tasks[i];
            File source = task != null && task.filePath != null ? new File(task.filePath) : null;
            // The source must lie under fromDir, which also makes the substring below the relative
            // part. For example, fromPath /a/dl and source /a/dl/x/v.mp4 give /x/v.mp4, so the
            // copy goes to toDir/x/v.mp4.
            if (source == null || !source.isFile() || !source.getAbsolutePath().startsWith(fromPath)) {
                failed++;
                continue;
            }
            File target = new File(toDir, source.getAbsolutePath().substring(fromPath.length()));
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long size = source.length();
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[64 * 1024];
                long current = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    current += n;
                    // Sent after every read: bytes of the files already moved plus this file's
                    // bytes so far.
                    publishProgress("stats", (long) i, (long) tasks.length, copiedBytes + current, totalBytes);
                }
            } catch (IOException e) {
                // The partial copy is removed and the source is left in place.
                target.delete();
                failed++;
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("local_path", target.getAbsolutePath());
            dao.openHelper.getWritableDatabase().update("downloaded_task", values, "_id = ?", new String[]{String.valueOf(taskIds[i])});
            copiedBytes += size;
            source.delete();
            succeeded++;
        }
        // 0 when the target is under the primary shared storage path, 1 otherwise.
        int destStorage = toDir.getAbsolutePath().startsWith("/storage/emulated/0") ? 0 : 1;
        publishProgress("done", succeeded, failed, destStorage, (long) tasks.length);
        return null;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        TaskProgressListener l = listener;
        if (l == null) {
            return;
        }
        // values[0] picks the callback. The casts match what doInBackground boxed: Longs for start
        // and stats, three Integers and a Long for done.
        if ("start".equals(values[0])) {
            l.onRemoved((Long) values[1]);
        } else if ("stats".equals(values[0])) {
            l.onStats((Long) values[1], (Long) values[2], (Long) values[3], (Long) values[4]);
        } else {
            l.onProgress((Integer) values[1], (Integer) values[2], (Integer) values[3], (Long) values[4]);
        }
    }
}

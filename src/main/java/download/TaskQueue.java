/*
 * Downloads tasks on a cached thread pool while keeping at most MAX_RUNNING of them in
 * runningTasks: submit adds a task to waitingTasks, and schedule moves tasks from the head of that
 * list into the running list, starting one executor job per task. Both lists are guarded by lock,
 * and each job ends in finish, which frees the slot and calls schedule again so the next waiting
 * task starts. A job either copies a bundled asset or makes an HTTP request that resumes from the
 * temp file's length with a Range header. It streams into the temp file, checking the task's
 * cancelled and paused flags, and complete renames the file.
 */
package download;

import android.text.TextUtils;

import app.download.DownloadEventListener;
import app.downloadtask.CancellableTask;
import common.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * The downloader of plain (non-m3u8) addresses: at most MAX_RUNNING tasks fetch at once, the rest
 * wait in order. A task writes into "<file>.downloading", goes on from that file's length after a
 * pause, and the file takes its final name when all bytes are in. Every step is reported to the
 * listener (the app's callback names: onRetry = queued, onQueued = started, onSpeedUpdate = total
 * size, onFailed = mime type, onWarning = temp file, onStatistics = progress,
 * onError(code, id), onComplete).
 */
public final class TaskQueue {
    public static final Logger2 LOG = new Logger2("TaskQueue");
    /**
     * Compared with runningTasks.size() in schedule, so a fourth submitted task waits until one of
     * three running ones reaches finish.
     */
    public static final int MAX_RUNNING = 3;
    /** Error codes given to onError. */
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_HTTP = 2;
    public static final int ERROR_FILE = 3;
    /** The file's folder cannot be made (its storage is gone): the callback moves the file to the download folder. */
    public static final int ERROR_STORAGE = 7;
    /** Addresses of files the app bundles in its assets. */
    public static final String ASSET_URL = "file:///android_asset/";

    /**
     * Guards both lists; the listener is called outside it.
     */
    public final Object lock = new Object();
    /**
     * Kept in submission order: schedule takes index 0 first.
     */
    public final ArrayList<CancellableTask> waitingTasks = new ArrayList<>();
    public final ArrayList<CancellableTask> runningTasks = new ArrayList<>();
    /**
     * Volatile so pool threads see a replaced listener; submit and run copy it into a local once.
     */
    public volatile DownloadEventListener listener;
    /**
     * A cached pool makes threads as needed, so the limit on parallel downloads comes from
     * schedule, not from the pool.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Linear search by id that returns null when absent; callers in this class hold lock while
     * scanning the shared lists.
     */
    public static CancellableTask findTask(long taskId, ArrayList<CancellableTask> tasks) {
        for (CancellableTask task : tasks) {
            if (task.id == taskId) {
                return task;
            }
        }
        return null;
    }

    public boolean contains(long taskId) {
        synchronized (lock) {
            return findTask(taskId, waitingTasks) != null || findTask(taskId, runningTasks) != null;
        }
    }

    public void submit(CancellableTask task) {
        synchronized (lock) {
            // A task whose id is already waiting or running is dropped with no callback.
            if (findTask(task.id, waitingTasks) != null || findTask(task.id, runningTasks) != null) {
                return;
            }
            waitingTasks.add(task);
        }
        DownloadEventListener l = listener;
        if (l != null) {
            l.onRetry(task.id);
        }
        schedule();
    }

    /** Drops the task: a waiting one leaves the queue, a running one stops without a report. */
    public void cancel(long taskId) {
        synchronized (lock) {
            CancellableTask waiting = findTask(taskId, waitingTasks);
            if (waiting != null) {
                waitingTasks.remove(waiting);
            }
            CancellableTask running = findTask(taskId, runningTasks);
            if (running != null) {
                // The read loop checks this flag after each read. The job stops at the next chunk
                // without a callback and leaves the temp file, and run's finally still frees the
                // slot.
                running.cancelled = true;
            }
        }
    }

    private void schedule() {
        synchronized (lock) {
            // Fills only the free slots: with 2 running and 4 waiting, one task starts and 3 keep
            // waiting.
            while (runningTasks.size() < MAX_RUNNING && !waitingTasks.isEmpty()) {
                CancellableTask task = waitingTasks.remove(0);
                runningTasks.add(task);
                executor.execute(() -> run(task));
            }
        }
    }

    /** The task leaves the running ones; a failure or pause is told after it, so a retry or resume that follows is taken. */
    private void finish(CancellableTask task) {
        synchronized (lock) {
            // Removing a task that is no longer there does nothing. The second finish from run's
            // finally, after download already called it, only reschedules.
            runningTasks.remove(task);
        }
        schedule();
    }

    private void run(CancellableTask task) {
        // Read once, so all callbacks of one task go to the same listener even if it is replaced
        // mid-download.
        DownloadEventListener l = listener;
        try {
            download(task, l);
        } finally {
            finish(task);
        }
    }

    private void download(CancellableTask task, DownloadEventListener l) {
        File target = new File(task.filePath);
        File temp = new File(task.filePath + CancellableTask.TEMP_SUFFIX);
        l.onQueued(task.id);
        l.onWarning(task.id, temp.getAbsolutePath());
        HttpURLConnection connection = null;
        try {
            File parent = target.getParentFile();
            // The mkdirs result is not used; the isDirectory check below catches both a failed
            // mkdirs and a plain file in the way.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            if (parent != null && !parent.isDirectory()) {
                finish(task);
                l.onError(ERROR_STORAGE, task.id);
                return;
            }
            if (task.url.startsWith(ASSET_URL)) {
                // A file the app bundles (the download guide's video) is copied from its assets.
                long size;
                try (InputStream in = common.AppContextHolder.context.getAssets().open(task.url.substring(ASSET_URL.length()));
                     FileOutputStream out = new FileOutputStream(temp)) {
                    size = app.util.IoUtils.copy(in, out);
                }
                // total, done and fromHere all equal size and elapsed is 0, so this reports 100%
                // at speed 0.
                report(task, l, size, size, size, 0);
                complete(task, temp, target, l);
                return;
            }
            // Resume offset: a temp file of 1,000,000 bytes sends "Range: bytes=1000000-".
            long done = temp.exists() ? temp.length() : 0;
            connection = (HttpURLConnection) new URL(task.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            setHeaders(connection, task);
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            // A 416 counts as finished only when a range was asked for; without one it falls
            // through to the HTTP error below.
            if (code == 416 && done > 0) {
                // The temp file already holds every byte.
                complete(task, temp, target, l);
                return;
            }
            if (code != 200 && code != 206) {
                LOG.info("HTTP " + code + " for task " + task.id);
                finish(task);
                l.onError(ERROR_HTTP, task.id);
                return;
            }
            // done is reset before the output stream opens, so the append flag there is false and
            // the temp file is truncated.
            if (code == 200) {
                // The server ignored the range: start again.
                done = 0;
            }
            long length = connection.getContentLengthLong();
            // On a resume, total is the bytes already held plus this response's length: 1,000,000
            // held and a 206 of 4,000,000 give 5,000,000. An unknown length gives -1, which skips
            // the size callback and the short-download check.
            long total = length < 0 ? -1 : done + length;
            if (total > 0) {
                l.onSpeedUpdate(task.id, total);
            }
            String type = connection.getContentType();
            if (type != null) {
                int semi = type.indexOf(';');
                // Parameters are cut off, so "video/mp4; charset=x" is reported as "video/mp4".
                l.onFailed(task.id, (semi >= 0 ? type.substring(0, semi) : type).trim());
            }
            long start = System.currentTimeMillis();
            long lastReport = 0;
            // start and fromHere cover only this session, so the speed ignores bytes from earlier
            // runs; lastReport 0 makes the first chunk report at once.
            long fromHere = 0;
            try (InputStream in = connection.getInputStream();
                 FileOutputStream out = new FileOutputStream(temp, done > 0)) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Both flags are checked before the write, so the chunk just read is dropped.
                    // On a pause, the next run asks again from the file's length.
                    if (task.cancelled) {
                        return;
                    }
                    if (task.paused) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    fromHere += n;
                    long now = System.currentTimeMillis();
                    // Progress goes out at most once every 500 ms.
                    if (now - lastReport >= 500) {
                        lastReport = now;
                        report(task, l, total, done, fromHere, now - start);
                    }
                }
            }
            if (task.cancelled) {
                return;
            }
            if (task.paused) {
                report(task, l, total, done, fromHere, System.currentTimeMillis() - start);
                finish(task);
                l.onPaused(task.id);
                return;
            }
            // The stream ended before the known total; the temp file stays, so a later submit
            // resumes from its length.
            if (total > 0 && done < total) {
                finish(task);
                l.onError(ERROR_NETWORK, task.id);
                return;
            }
            // done is passed as the total so the last report reads 100% even when the length was
            // unknown.
            report(task, l, done, done, fromHere, System.currentTimeMillis() - start);
            complete(task, temp, target, l);
        } catch (IOException | RuntimeException e) {
            LOG.error("Download failed, task " + task.id, e);
            // An exception after cancel, such as from a broken stream, produces no error callback.
            if (!task.cancelled) {
                finish(task);
                l.onError(ERROR_NETWORK, task.id);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void report(CancellableTask task, DownloadEventListener l, long total, long done, long fromHere, long elapsed) {
        // Bytes per second over this session, and percent of total: 2,000,000 bytes in 4000 ms
        // gives 500,000, and 2,500,000 of 5,000,000 gives 50. A negative total is reported as 0.
        long speed = elapsed > 0 ? fromHere * 1000 / elapsed : 0;
        long percentage = total > 0 ? done * 100 / total : 0;
        l.onStatistics(task.id, Math.max(total, 0), done, speed, percentage);
    }

    private static void complete(CancellableTask task, File temp, File target, DownloadEventListener l) {
        if (target.exists()) {
            target.delete();
        }
        // Here the failure is told before finish runs, since run's finally frees the slot only
        // after complete returns.
        if (!temp.renameTo(target)) {
            l.onError(ERROR_FILE, task.id);
            return;
        }
        l.onComplete(task.id);
    }

    private static void setHeaders(HttpURLConnection connection, CancellableTask task) {
        if (!TextUtils.isEmpty(task.referer)) {
            connection.setRequestProperty("Referer", task.referer);
        }
        if (!TextUtils.isEmpty(task.userAgent)) {
            connection.setRequestProperty("User-Agent", task.userAgent);
        }
        if (!TextUtils.isEmpty(task.cookie)) {
            connection.setRequestProperty("Cookie", task.cookie);
        }
        // Keys from the JSON are set after the fixed headers, so a key such as "Referer" replaces
        // the value set above. Malformed JSON is logged and the request goes on without these
        // headers.
        if (!TextUtils.isEmpty(task.mapJson)) {
            try {
                JSONObject headers = new JSONObject(task.mapJson);
                for (Iterator<String> it = headers.keys(); it.hasNext(); ) {
                    String key = it.next();
                    connection.setRequestProperty(key, headers.optString(key));
                }
            } catch (Exception e) {
                LOG.error("Bad headers of task " + task.id, e);
            }
        }
    }
}

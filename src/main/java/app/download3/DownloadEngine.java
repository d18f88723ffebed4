/*
 * Downloads m3u8 streams into single files, several at once. start registers a task in tasks under
 * its url, then runs it on a pooled thread. run parses the playlist and copies each segment's
 * bytes into the file. It reports progress after each segment and success at the end through
 * listener. Pausing works through two marks, the task's own flag and its url in pausedUrls. The
 * copy loop checks both between reads. A stopped task leaves a partial file and sends no callback.
 */
package app.download3;

import app.downloadcallback.DownloadCallback;
import app.videotask.VideoDownloadTask;
import common.Logger2;
import m3u8.M3u8Parser;
import m3u8.Segment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The m3u8 downloader: reads the playlist (the first variant of a master playlist), fetches the
 * segments in order and joins them into the task's file, reporting the share done as progress.
 * Tasks are keyed by their playlist address.
 */
public final class DownloadEngine {
    public static final Logger2 LOG = new Logger2("DownloadEngine");
    private static volatile DownloadEngine instance;

    public final ConcurrentHashMap<String, VideoDownloadTask> tasks = new ConcurrentHashMap<>();
    /**
     * A url stays marked until setPaused(url, false). While it is marked, any task for that url
     * stops at its next read, a newly started one included.
     */
    private final ConcurrentHashMap<String, Boolean> pausedUrls = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    public volatile DownloadCallback listener;
    /** Set at start-up (CommonAppDelegate), with the store of playlist downloads and the state thread. */
    public app.videodownload.config.DownloadConfig config;
    public app.videodownload.database.DownloadDatabaseHelper databaseHelper;
    public StateHandler handler;

    /** The downloader's own thread for state changes. */
    public final class StateHandler extends android.os.Handler {
        public StateHandler(android.os.Looper looper) {
            super(looper);
        }
    }

    /** The manager's own listener of its tasks (app.download3's listener adapters tell it). */
    public final class ManagerListener {
        public final DownloadEngine manager = DownloadEngine.this;
    }

    public static DownloadEngine getInstance() {
        if (instance == null) {
            synchronized (DownloadEngine.class) {
                if (instance == null) {
                    instance = new DownloadEngine();
                }
            }
        }
        return instance;
    }

    public void setPaused(String url, boolean paused) {
        if (paused) {
            pausedUrls.put(url, true);
        } else {
            pausedUrls.remove(url);
        }
    }

    public void pause(VideoDownloadTask task) {
        task.paused = true;
        setPaused(task.url, true);
    }

    public void start(VideoDownloadTask task, Map<String, String> headers, ArrayList<String> extras) {
        // A paused task still ending its write gives way to the new one.
        VideoDownloadTask running = tasks.putIfAbsent(task.url, task);
        // putIfAbsent returns the task already registered for the url. If that task is running,
        // the new start is dropped. If it is paused, replace swaps in the new task only if the
        // paused one is still the one registered.
        if (running != null && (!running.paused || !tasks.replace(task.url, running, task))) {
            return;
        }
        task.status = 1;
        executor.execute(() -> {
            try {
                run(task, headers);
            } catch (IOException | RuntimeException e) {
                LOG.error("m3u8 download failed: " + task.url, e);
            } finally {
                // The two-argument remove deletes only this task's entry. A paused task finishing
                // late therefore leaves its replacement registered.
                tasks.remove(task.url, task);
            }
        });
    }

    private boolean stopped(VideoDownloadTask task) {
        return task.paused || pausedUrls.containsKey(task.url);
    }

    private void run(VideoDownloadTask task, Map<String, String> headers) throws IOException {
        // The whole playlist is parsed before the file is opened, so a parse failure creates no
        // file.
        ArrayList<Segment> segments = M3u8Parser.parse(task.url, headers, null, 0, 0).segments;
        File out = new File(task.name);
        File parent = out.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // Opening without append empties any earlier partial file, so each start writes from the
        // first segment.
        try (FileOutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[16384];
            for (int i = 0; i < segments.size(); i++) {
                HttpURLConnection c = M3u8Parser.open(new URL(segments.get(i).url), headers);
                try (InputStream in = c.getInputStream()) {
                    int n;
                    // The read happens before the stop check, so after a pause at most one more
                    // buffer is read and then discarded.
                    while ((n = in.read(buffer)) != -1 && !stopped(task)) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    c.disconnect();
                }
                if (stopped(task)) {
                    return;
                }
                // Integer division: with 3 segments progress goes 33, 66, 100. With no segments
                // the loop is skipped and an empty file counts as success.
                task.progress = (i + 1) * 100 / segments.size();
                // The volatile listener is read once into a local, so a concurrent change cannot
                // make the null check and the call see different objects.
                DownloadCallback l = listener;
                if (l != null) {
                    l.onPostProcessProgress(task, (int) task.progress);
                }
            }
        }
        task.status = 2;
        DownloadCallback l = listener;
        if (l != null) {
            l.onDownloadSuccess(task);
        }
    }
}

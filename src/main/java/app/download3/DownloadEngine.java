package app.download3;

import app.downloadcallback.DownloadCallback;
import app.videotask.VideoDownloadTask;
import common.Logger2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
    private final ConcurrentHashMap<String, Boolean> pausedUrls = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    public volatile DownloadCallback listener;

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
        if (tasks.putIfAbsent(task.url, task) != null) {
            return;
        }
        task.status = 1;
        executor.execute(() -> {
            try {
                run(task, headers);
            } catch (IOException | RuntimeException e) {
                LOG.error("m3u8 download failed: " + task.url, e);
            } finally {
                tasks.remove(task.url);
            }
        });
    }

    private boolean stopped(VideoDownloadTask task) {
        return task.paused || pausedUrls.containsKey(task.url);
    }

    private void run(VideoDownloadTask task, Map<String, String> headers) throws IOException {
        URL playlistUrl = new URL(task.url);
        ArrayList<String> lines = readLines(playlistUrl, headers);
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).startsWith("#EXT-X-STREAM-INF") && i + 1 < lines.size()) {
                playlistUrl = new URL(playlistUrl, lines.get(i + 1).trim());
                lines = readLines(playlistUrl, headers);
                break;
            }
        }
        ArrayList<URL> segments = new ArrayList<>();
        for (String line : lines) {
            String s = line.trim();
            if (!s.isEmpty() && !s.startsWith("#")) {
                segments.add(new URL(playlistUrl, s));
            }
        }
        File out = new File(task.name);
        File parent = out.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[16384];
            for (int i = 0; i < segments.size(); i++) {
                if (stopped(task)) {
                    return;
                }
                HttpURLConnection c = open(segments.get(i), headers);
                try (InputStream in = c.getInputStream()) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    c.disconnect();
                }
                task.progress = (i + 1) * 100 / segments.size();
                DownloadCallback l = listener;
                if (l != null) {
                    l.onPostProcessProgress(task, task.progress);
                }
            }
        }
        task.status = 2;
        DownloadCallback l = listener;
        if (l != null) {
            l.onDownloadSuccess(task);
        }
    }

    private static HttpURLConnection open(URL url, Map<String, String> headers) throws IOException {
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setConnectTimeout(15000);
        c.setReadTimeout(30000);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                c.setRequestProperty(e.getKey(), e.getValue());
            }
        }
        if (c.getResponseCode() / 100 != 2) {
            int code = c.getResponseCode();
            c.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        return c;
    }

    private static ArrayList<String> readLines(URL url, Map<String, String> headers) throws IOException {
        HttpURLConnection c = open(url, headers);
        ArrayList<String> lines = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                lines.add(line);
            }
        } finally {
            c.disconnect();
        }
        return lines;
    }
}

package app.download2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.downloadtask.DownloadTaskInfo;
import app.downloadtask.TaskProgress;
import common.AppContextHolder;
import common.Logger2;

/**
 * The videos a page offers, gathered before the user picks (beside ImagePreDownloadController for
 * images): the download sheet queues each found video on the executor (app.analytics.DownloadTask
 * case 2 checks and adds it), kept per page (group key) by url, with a count per page and the time
 * of the last addition; VideoAddingEvent and VideoAddedEvent tell the screens.
 */
public final class VideoManager {
    public static final Logger2 LOG = new Logger2("VideoManager");
    public static volatile VideoManager instance;

    public final Context context;
    /** One job at a time, so a page's videos are checked and added in the order found. */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final HashMap<String, Map<String, DownloadTaskInfo>> groupTasks = new HashMap<>();
    public final HashMap<String, TaskProgress> taskProgress = new HashMap<>();
    public final HashMap<String, Long> lastAddedTimes = new HashMap<>();

    public VideoManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static VideoManager getInstance() {
        if (instance == null) {
            synchronized (VideoManager.class) {
                if (instance == null) {
                    instance = new VideoManager(AppContextHolder.application);
                }
            }
        }
        return instance;
    }

    /** How many videos of the page (group key) were added. */
    public int getVideoCount(String groupKey) {
        synchronized (groupTasks) {
            Map<String, DownloadTaskInfo> tasks = groupTasks.get(groupKey);
            return tasks == null ? 0 : tasks.size();
        }
    }

    /** The videos found on the page (group key), by url; a copy, or null when none were added. */
    public Map<String, DownloadTaskInfo> getTasksByKey(String groupKey) {
        synchronized (groupTasks) {
            Map<String, DownloadTaskInfo> tasks = groupTasks.get(groupKey);
            return tasks == null ? null : new HashMap<>(tasks);
        }
    }

    /** A found video is being checked. */
    public static final class VideoAddingEvent {
    }

    /** A found video was checked (added, or passed over). */
    public static final class VideoAddedEvent {
    }

    /**
     * Bytes per second of an HLS segment: its Content-Length (asked with HEAD and the given request
     * headers) over its duration; 0 when the server gives no length or cannot be reached.
     */
    public static float probeSize(m3u8.Segment segment, Map<String, String> headers) {
        if (segment == null || segment.url == null || segment.duration <= 0f) {
            return 0f;
        }
        java.net.HttpURLConnection connection = null;
        try {
            connection = (java.net.HttpURLConnection) new java.net.URL(segment.url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            long length = connection.getResponseCode() / 100 == 2 ? connection.getContentLengthLong() : -1L;
            return length > 0 ? length / segment.duration : 0f;
        } catch (java.io.IOException | RuntimeException e) {
            LOG.error("probeSize: " + segment.url, e);
            return 0f;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

/*
 * Keeps, per page address, a list of detected videos in a concurrent map and posts a ResultEvent
 * subclass on the default EventBus after each add or removal. The map itself is concurrent, but
 * each per-page list is a plain ArrayList, so add and getResults synchronize on the list object,
 * and getResults returns a copy that callers may hold without locking.
 */
package download;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import video.VideoInfo;

/**
 * The videos found on each page, by page address. Every change is posted on the EventBus.
 */
public final class VideoResultStore {
    /**
     * Volatile so the double-checked getInstance hands out a fully built store.
     */
    public static volatile VideoResultStore instance;
    public final ConcurrentHashMap<String, List<VideoInfo>> results = new ConcurrentHashMap<>();

    public static VideoResultStore getInstance() {
        if (instance == null) {
            synchronized (VideoResultStore.class) {
                if (instance == null) {
                    instance = new VideoResultStore();
                }
            }
        }
        return instance;
    }

    /**
     * An event about the results of one page; value is the page's address.
     */
    public static class ResultEvent {
        public final String value;

        public ResultEvent(String pageUrl) {
            this.value = pageUrl;
        }
    }

    public static final class DetectedEvent extends ResultEvent {
        public DetectedEvent(String pageUrl) {
            super(pageUrl);
        }
    }

    public static final class UrlUpdatedEvent extends ResultEvent {
        public UrlUpdatedEvent(String pageUrl) {
            super(pageUrl);
        }
    }

    public static final class RemovedEvent extends ResultEvent {
        public RemovedEvent(String pageUrl) {
            super(pageUrl);
        }
    }

    public final int countResults(String pageUrl) {
        if (pageUrl == null) {
            return 0;
        }
        List<VideoInfo> list = results.get(pageUrl);
        return list == null ? 0 : list.size();
    }

    public final List<VideoInfo> getResults(String pageUrl) {
        List<VideoInfo> list = pageUrl == null ? null : results.get(pageUrl);
        if (list == null) {
            return new ArrayList<>();
        }
        synchronized (list) {
            // A copy made under the list's lock, so a concurrent add cannot break the iteration.
            return new ArrayList<>(list);
        }
    }

    /**
     * Adds a video of the page; a video whose first address is known already only updates it.
     */
    public final void add(String pageUrl, VideoInfo videoInfo) {
        // computeIfAbsent makes one list per page even when two threads add to a new page at once,
        // so both lock the same list.
        List<VideoInfo> list = results.computeIfAbsent(pageUrl, k -> new ArrayList<>());
        boolean updated = false;
        synchronized (list) {
            String key = videoInfo.firstUrl();
            for (int i = 0; i < list.size(); i++) {
                // A video whose firstUrl is null never matches and is always appended.
                if (key != null && key.equals(list.get(i).firstUrl())) {
                    list.set(i, videoInfo);
                    updated = true;
                    break;
                }
            }
            if (!updated) {
                list.add(videoInfo);
            }
        }
        // Posted after the lock is released, so subscribers can call getResults without waiting on
        // this add.
        EventBus.getDefault().post(updated ? new UrlUpdatedEvent(pageUrl) : new DetectedEvent(pageUrl));
    }

    public final void remove(String pageUrl) {
        // The event is posted only when the page had an entry to remove.
        if (pageUrl != null && results.remove(pageUrl) != null) {
            EventBus.getDefault().post(new RemovedEvent(pageUrl));
        }
    }
}

/*
 * Holds one detected video as plain public fields. These are page metadata plus a list of playable
 * addresses, each with its own format and quality, and a map of audio addresses.
 */
package video;

import java.util.ArrayList;
import java.util.HashMap;

import app.downloadtask.WatermarkType;

/**
 * A video found on a page: its addresses by quality, audio tracks, title and thumbnail.
 */
public class VideoInfo {
    public String pageUrl;
    public String thumbnailUrl;
    public int groupId;
    public String groupM3u8Url;
    public String title;
    public String platform;
    public String uploader;
    public String duration;
    public String referer;
    public long groupTime;
    public String host;
    public int sourceType;
    public String sourceName;
    public String sourceId;
    public String extraData;
    /**
     * Not final, so it can be replaced; firstUrl therefore checks it for null.
     */
    public ArrayList<VideoUrlEntry> videoUrls = new ArrayList<>();
    public final HashMap<String, AudioUrlEntry> audioUrls = new HashMap<>();

    public static class VideoUrlEntry {
        public String url;
        public boolean isM3u8;
        public String audioId;
        public String format;
        public WatermarkType watermark;
        /**
         * toVideoInfo fills this from a label such as "720p" as 720, or 0 when the label is
         * missing or unreadable.
         */
        public int quality;
        public String headers;
        public String mimeType;
        public long fileSize;
        public String duration;
    }

    public static class AudioUrlEntry {
        public String url;
    }

    /**
     * The order of videoUrls matters here: the entry added first is the one returned.
     */
    public final String firstUrl() {
        return videoUrls == null || videoUrls.isEmpty() ? null : videoUrls.get(0).url;
    }
}

package app.downloadtask;

/**
 * Only url, pageUrl and createdTime are fixed at construction; all other fields can change.
 */
public final class DownloadTaskInfo {
    public String title;
    public String fileName;
    public String mimeType;
    public String thumbnailUrl;
    public int width;
    public int height;
    public int quality;
    public long fileSize;
    public String userAgent;
    public String cookie;
    public String referer;
    public String audioUrl;
    public String folderPath;
    public String source;
    public long duration;
    public boolean isAudio;
    public String format;
    public String note;
    /**
     * Defaults to Unknown until set.
     */
    public WatermarkType watermarkType = WatermarkType.Unknown;
    public boolean selected = false;
    /** Name shown in the select list (sanitized, at most 50 characters). */
    public String name;
    /** Local file of a pre-downloaded image, or the found media's thumbnail address. */
    public String filePath;
    /** Duration as the page gives it (text). */
    public String savePath;
    /** The media is an m3u8 playlist. */
    public boolean paused;
    public String sourceName;
    public String sourceId;
    public long groupId;
    /** The image was fetched to filePath (width and height are known). */
    public boolean finished;
    public final String url;
    public final String pageUrl;
    public final long createdTime;

    public DownloadTaskInfo(String url, String pageUrl) {
        this.url = url;
        this.pageUrl = pageUrl;
        // Wall-clock milliseconds at construction.
        this.createdTime = System.currentTimeMillis();
    }
}

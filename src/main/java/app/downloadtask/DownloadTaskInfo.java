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

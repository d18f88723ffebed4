package app.downloadtask;

/**
 * A video found on a page, as the download sheet hands it to the video pre-download check
 * (app.analytics.DownloadTask case 2): where it is, what the page says of it and how to fetch it.
 * The group key is the page it was found on.
 */
public final class DownloadInfo {
    public String url;
    public String groupKey;
    public long groupId;
    public long createTime;
    public String mimeType;
    public int quality;
    public long size;
    public String duration;
    public String host;
    public String title;
    public String fileName;
    public String extension;
    public String thumbnailUrl;
    public int sourceType;
    public String sourceName;
    public String sourceId;
    public String extraData;
    public String audioUrl;
    public boolean isM3u8;
    public String headersJson;
    public String cookie;
    public String userAgent;
    public String refererList;
    public WatermarkType watermarkType = WatermarkType.Unknown;
}

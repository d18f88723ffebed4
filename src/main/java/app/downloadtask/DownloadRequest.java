package app.downloadtask;

/** What download.DownloadEngine is asked to reach: the address and the request extras of a found media. */
public final class DownloadRequest {
    public long id;
    public String url;
    public String userAgent;
    public String groupKey;
    public String cookie;
    /** JSON object of extra request headers. */
    public String headers;
    public boolean isM3u8;
    public boolean isImage;
    public boolean autoStart;
}

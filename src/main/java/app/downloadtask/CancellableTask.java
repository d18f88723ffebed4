package app.downloadtask;

/**
 * One download as the downloader sees it: where from, where to, and the flags the queue and the
 * engine set while it runs.
 */
public final class CancellableTask {
    /** Data goes into "<file>.downloading" and takes the file's name when complete. */
    public static final String TEMP_SUFFIX = ".downloading";

    public long id;
    public String url;
    public String alternateUrl;
    public boolean useAlternateUrl;
    public String filePath;
    public String tempFilePath;
    public String referer;
    public String userAgent;
    public String cookie;
    /** Request headers as a JSON object, and the engine's extra parameters as a JSON array. */
    public String mapJson;
    public String listJson;
    public boolean isM3u8;
    public boolean isEngineTask;
    public volatile boolean paused;
    public volatile boolean cancelled;
}

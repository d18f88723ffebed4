package app.videotask;

/**
 * One m3u8 download of the engine: the playlist address, the file the segments are joined into,
 * and the tag its owner finds it by (the task id as text). status 0 is ready to start.
 */
public final class VideoDownloadTask {
    public final String url;
    public final String name;
    public final String tag;
    public volatile int status;
    public volatile boolean paused;
    public volatile int progress;

    public VideoDownloadTask(String url, String name, String tag) {
        this.url = url;
        this.name = name;
        this.tag = tag;
    }
}

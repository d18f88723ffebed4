package app.videotask;

/**
 * One m3u8 download of the engine: the playlist address, the file the segments are joined into,
 * and the tag its owner finds it by (the task id as text). status 0 is ready to start. The
 * manager's listeners (app.download3) also keep its state (-1/1 waiting, 2/3 downloading, 5
 * completed, 6 failed), sizes, speed and local files; id is the address the manager keys it by.
 */
public final class VideoDownloadTask {
    public final String url;
    public final String name;
    public final String tag;
    public final String id;
    public volatile int status;
    public volatile boolean paused;
    public volatile float progress;
    public volatile int state;
    public int errorCode;
    public int type;
    public long size;
    public long totalSize;
    public float speed;
    public boolean finished;
    public int segmentIndex;
    public int segmentCount;
    public String directory;
    public String baseName;
    public String localPath;
    public String fileName;

    public VideoDownloadTask(String url, String name, String tag) {
        this.url = url;
        this.name = name;
        this.tag = tag;
        this.id = url;
    }
}

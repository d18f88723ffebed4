// Stand-in for a download internal of an ad SDK's media3 fork (renamed; not rebuilt; the app uses no media3 download manager): called members only.
package ph;

public final class DownloadJob {
    public DownloadManager.Task task;
}

// Stand-in for a download internal of an ad SDK's media3 fork (renamed; not rebuilt; the app uses no media3 download manager): called members only.
package gs;

public interface ProgressListener {
    void updateDownloadProgress(long totalBytes, long downloadedBytes);
}

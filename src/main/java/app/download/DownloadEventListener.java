/*
 * Callbacks for download lifecycle events, most of them keyed by task id; each method has an empty
 * default body, so an implementation overrides only the events it needs.
 */
package app.download;

public interface DownloadEventListener {

    default void onStart(long taskId) {}

    default void onError(int errorCode, long taskId) {}

    /**
     * Unlike the other callbacks, this one is keyed by an int index rather than a long task id.
     */
    default void onProgress(int index, long progress) {}

    default void onSpeedUpdate(long taskId, long speed) {}

    default void onCancel(long taskId) {}

    default void onPausing(long taskId) {}

    default void onStatistics(long taskId, long duration, long downloaded, long speed, long total) {}

    default void onFailed(long taskId, String errorCode) {}

    default void onPaused(long taskId) {}

    default void onRetry(long taskId) {}

    default void onQueued(long taskId) {}

    default void onWarning(long taskId, String warningCode) {}

    default void onComplete(long taskId) {}

    default void onFilePathChanged(long taskId, String filePath) {}

    default void onMimeTypeAvailable(long taskId, String mimeType) {}

    default void onTotalSizeAvailable(long taskId, long totalSize) {}
}

package tasks;

/**
 * Progress of a CopyTask (files moved to another download location), in the order it arrives:
 * onRemoved(total) when it starts with that many tasks, onStats(files done, total files, bytes
 * copied, total bytes) while copying, and onProgress(succeeded, failed, target storage code, total)
 * at the end.
 */
public interface TaskProgressListener {
    void onProgress(int succeeded, int failed, int destStorage, long total);

    void onRemoved(long total);

    void onStats(long doneCount, long totalCount, long copiedBytes, long totalBytes);
}

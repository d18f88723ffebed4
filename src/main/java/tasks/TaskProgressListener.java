package tasks;

/**
 * Progress of a CopyTask (files moved to another download location), in the order it arrives:
 * onRemoved(total) when it starts with that many tasks, onStats(copied bytes, total bytes, bytes of
 * the current file copied, size of the current file) while copying, and onProgress(succeeded,
 * failed, target storage code, total) at the end.
 */
public interface TaskProgressListener {
    void onProgress(int succeeded, int failed, int destStorage, long total);

    void onRemoved(long total);

    void onStats(long copiedBytes, long totalBytes, long currentCopied, long currentSize);
}

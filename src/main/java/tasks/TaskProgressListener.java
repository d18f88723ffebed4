package tasks;

/**
 * Progress of a CopyTask: files done, bytes copied against the free space on both locations, and
 * tasks whose file is gone.
 */
public interface TaskProgressListener {
    void onProgress(int current, int succeeded, int total, long taskId);

    void onRemoved(long taskId);

    void onStats(long copiedBytes, long totalBytes, long sourceFree, long targetFree);
}

package asynctasks;

/**
 * Progress of a FolderCopyTask, on the main thread: the file count first, then bytes, then the
 * result.
 */
public interface CopyListener {
    void onBytesCopied(long totalCount);

    void onCopyProgress(long currentCount, long totalCount, long currentSize, long totalSize);

    void onCopyFinished(int successCount, int failCount, int oldLocation, long totalCount);
}

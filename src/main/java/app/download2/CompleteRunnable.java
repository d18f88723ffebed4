/*
 * Runnable that forwards one task's completion to the DownloadTaskManager's listener; the listener
 * field is read when run executes, not at construction.
 */
package app.download2;

public final class CompleteRunnable implements Runnable {
    public final DownloadTaskManager manager;
    public final long taskId;

    public CompleteRunnable(DownloadTaskManager manager, long taskId) {
        this.manager = manager;
        this.taskId = taskId;
    }

    public final void run() {
        long taskId = this.taskId;
        manager.listener.onComplete(taskId);
    }
}

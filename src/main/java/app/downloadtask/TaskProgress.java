package app.downloadtask;

public final class TaskProgress {
    public final String taskId;
    public int progress;
    public int total;
    /** Images of the group found but not downloaded yet. */
    public int notDownloadedCount;

    /**
     * progress and total start at 0 until updated.
     */
    public TaskProgress(String taskId) {
        this.taskId = taskId;
    }
}

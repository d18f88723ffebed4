package app.downloadtask;

public final class TaskProgress {
    public final String taskId;
    public int progress;
    public int total;

    /**
     * progress and total start at 0 until updated.
     */
    public TaskProgress(String taskId) {
        this.taskId = taskId;
    }
}

package app.taskqueue;

import java.util.ArrayList;
import java.util.List;

/**
 * Work a paused screen keeps until it resumes: runPending() runs the queued tasks in order and
 * empties the queue.
 */
public final class PendingTaskQueue {
    public final List<PendingTask> tasks = new ArrayList<>();

    public static final class PendingTask {
        public Runnable runnable;
        public Object tag;
    }

    public void runPending() {
        List<PendingTask> queued = new ArrayList<>(tasks);
        tasks.clear();
        for (PendingTask task : queued) {
            task.runnable.run();
        }
    }
}

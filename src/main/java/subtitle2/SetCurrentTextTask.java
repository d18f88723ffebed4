package subtitle2;

import work.TaskHolder;

/**
 * Runs one of two jobs chosen by target: 0 sets the renderer's subtitle text; any other value runs
 * kind and settles the holder's task.
 */
public final class SetCurrentTextTask implements Runnable {
    public final Object kind;
    public final int target;
    public final Object arg;

    /**
     * The int argument is stored in target and the Object argument in kind.
     */
    public SetCurrentTextTask(int kind, Object target, Object arg) {
        this.target = kind;
        this.kind = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.target) {
            case 0:
                ((SubtitleRenderer) this.kind).view.setSubtitleText((String) this.arg);
                return;
            default:
                Runnable runnable = (Runnable) this.kind;
                TaskHolder taskHolder = (TaskHolder) this.arg;
                concurrent.CancellableTask cancellableTask = taskHolder.owner;
                // An exception from the runnable goes to fail instead of propagating, so the task
                // is always settled one way or the other.
                try {
                    runnable.run();
                    cancellableTask.complete(null);
                } catch (Exception e) {
                    cancellableTask.fail(e);
                }
                return;
        }
    }
}

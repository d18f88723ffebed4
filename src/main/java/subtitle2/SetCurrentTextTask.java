package subtitle2;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runs one of two jobs chosen by target: 0 sets the renderer's subtitle text; any other value runs
 * kind and settles the task of the completion source.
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
                TaskCompletionSource cancellableTask = (TaskCompletionSource) this.arg;
                // An exception from the runnable goes to fail instead of propagating, so the task
                // is always settled one way or the other.
                try {
                    runnable.run();
                    cancellableTask.setResult(null);
                } catch (Exception e) {
                    cancellableTask.setException(e);
                }
                return;
        }
    }
}

package common;

import android.os.AsyncTask;

/** Runs AsyncTasks on the shared pool, so several run at once. */
public final class AsyncExecutor {
    private AsyncExecutor() {
    }

    @SafeVarargs
    @SuppressWarnings("unchecked")
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(ExecutorHolder.executor, params);
    }
}

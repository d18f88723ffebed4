package task;

import android.os.AsyncTask;

/**
 * An AsyncTask with an id that its progress dialog can be found by.
 */
public abstract class CancellableTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public String taskId = String.valueOf(System.identityHashCode(this));
}

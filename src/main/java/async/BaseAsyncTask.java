package async;

import android.os.AsyncTask;

/**
 * An AsyncTask whose work and result are given as runInBackground and onPostRun.
 */
public abstract class BaseAsyncTask extends AsyncTask<Object, Void, Object> {
    public abstract Object runInBackground(Object[] params);

    public void onPostRun(Object result) {
    }

    @Override
    public final Object doInBackground(Object... params) {
        return runInBackground(params);
    }

    @Override
    public final void onPostExecute(Object result) {
        onPostRun(result);
    }
}

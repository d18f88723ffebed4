package asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;

import java.io.File;

import app.ads.loader.DownloadDirProvider;
import app.util.FileUtils;
import browserdb.HistoryDatabase;

/**
 * Clears the whole browsing history: every browser_history row and the stored fav icons.
 * The listener hears of the start (with the id of this clearing, for the progress dialog) and of
 * the end.
 */
public class ClearCacheTask extends AsyncTask<Void, Void, Boolean> {
    public interface Listener {
        void onCacheCleared(boolean success);

        /**
         * Called when the clearing starts, with its task id.
         */
        void onCacheError(String taskId);
    }

    public final Context context;
    public Listener listener;

    public ClearCacheTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onPreExecute() {
        if (listener != null) {
            listener.onCacheError("clear_history_" + SystemClock.elapsedRealtime());
        }
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        new HistoryDatabase(context).deleteAll();
        String dataDir = DownloadDirProvider.getExternalDataDir(context);
        FileUtils.delete(new File(dataDir, "history_fav_icon"));
        FileUtils.delete(new File(dataDir, "temp_fav_icon"));
        return true;
    }

    @Override
    public void onPostExecute(Boolean success) {
        if (listener != null) {
            listener.onCacheCleared(success);
        }
    }
}

/*
 * Runs off the main thread and removes history rows one id at a time. A host's stored fav icon is
 * dropped when its last visit goes. The listener then hears whether anything was removed.
 */
package asynctasks;

import android.content.Context;
import android.os.AsyncTask;

import app.ads.loader.FavIconStore;
import browserdb.HistoryDatabase;

/**
 * Deletes browser_history rows by id; a host's fav icon goes once none of its visits is left.
 */
public class DeleteHistoryTask extends AsyncTask<Long, Void, Boolean> {
    public interface Listener {
        void onHistoryDeleted(boolean success);
    }

    public final Context context;
    public Listener listener;

    public DeleteHistoryTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Boolean doInBackground(Long... ids) {
        HistoryDatabase historyDatabase = new HistoryDatabase(context);
        boolean deleted = false;
        for (Long id : ids) {
            // The host is read before the delete, because the row cannot be looked up once it is
            // gone.
            String host = historyDatabase.getHostById(id);
            if (historyDatabase.deleteById(id)) {
                deleted = true;
                // The icon goes only for a row that was actually deleted and whose host now has
                // zero visits left.
                if (host != null && historyDatabase.countHostVisits(host) <= 0) {
                    FavIconStore.deleteFavIcon(context, host);
                }
            }
        }
        // True if at least one id was deleted; an empty id list or all-failed deletes give false.
        return deleted;
    }

    @Override
    public void onPostExecute(Boolean success) {
        if (listener != null) {
            listener.onHistoryDeleted(success);
        }
    }
}

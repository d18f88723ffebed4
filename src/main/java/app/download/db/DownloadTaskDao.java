package app.download.db;

import android.content.Context;

import repository.DownloadingTaskRepository;

/** The downloading_task table under the name the speed-limit callback uses. */
public class DownloadTaskDao extends DownloadingTaskRepository {
    public DownloadTaskDao(Context context) {
        super(context);
    }
}

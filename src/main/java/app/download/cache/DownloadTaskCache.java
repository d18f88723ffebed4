package app.download.cache;

import com.drasavik.main.business.download.model.DownloadingTaskData;

import java.util.ArrayList;
import java.util.HashMap;

public final class DownloadTaskCache {

    public final HashMap tasksById = new HashMap<>();
    public final ArrayList taskList = new ArrayList<>();
    public final int maxSize = 200;

    /**
     * Keys must be Long because taskId is boxed, so Integer keys never match; unknown ids return
     * null.
     */
    public final DownloadingTaskData getTaskById(long taskId) {
        return (DownloadingTaskData) tasksById.get(taskId);
    }
}

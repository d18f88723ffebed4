/*
 * Caches downloading-task data by id in a map, with a list that records first-insertion order so
 * put can evict the earliest-added id once more than maxSize (200) ids are held; remove drops an
 * id from both structures.
 */
package app.download.cache;

import com.drasavik.main.business.download.model.DownloadingTaskData;

import java.util.ArrayList;
import java.util.HashMap;

public final class DownloadTaskCache {

    public final HashMap tasksById = new HashMap<>();
    public final ArrayList taskList = new ArrayList<>();
    public final int maxSize = 200;

    public final DownloadingTaskData getTaskById(long taskId) {
        return (DownloadingTaskData) tasksById.get(taskId);
    }

    public final DownloadingTaskData get(long taskId) {
        return getTaskById(taskId);
    }

    /** Keeps at most maxSize rows; the oldest is dropped first. */
    public final void put(long taskId, DownloadingTaskData data) {
        // A non-null return means the id was already cached, so its value is replaced and its
        // place in taskList is kept; re-putting an id does not make it younger.
        if (tasksById.put(taskId, data) == null) {
            taskList.add(taskId);
            if (taskList.size() > maxSize) {
                tasksById.remove(taskList.remove(0));
            }
        }
    }

    public final void remove(long taskId) {
        tasksById.remove(taskId);
        taskList.remove(Long.valueOf(taskId));
    }
}

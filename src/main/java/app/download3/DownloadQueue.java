/*
 * Counts the tasks in a shared copy-on-write list by state. Active tasks are those in state 2 or
 * 3, and waiting tasks are those in state -1 or 1. Both counters walk the list by index and skip
 * null entries. On any exception they log a warning and return the count reached so far.
 */
package app.download3;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

import app.videotask.VideoDownloadTask;

public final class DownloadQueue {

    public CopyOnWriteArrayList<VideoDownloadTask> tasks;

    public final int getDownloadingCount() {
        // The field is read once into a local, so the loop works on one list. A null field throws
        // inside the try, and the method returns 0.
        CopyOnWriteArrayList<VideoDownloadTask> tasks = this.tasks;
        int count = 0;
        try {
            for (int i = 0; i < tasks.size(); i++) {
                VideoDownloadTask task = tasks.get(i);
                // states 2 and 3 count as active
                if (task != null && (task.state == 2 || task.state == 3)) {
                    count++;
                }
            }
        } catch (final Exception e) {
            Log.w("VideoDownloadQueue", "DownloadQueue getDownloadingCount failed.");
        }
        return count;
    }

    public final int getWaitingCount() {
        CopyOnWriteArrayList<VideoDownloadTask> tasks = this.tasks;
        int count = 0;
        try {
            for (int i = 0; i < tasks.size(); i++) {
                VideoDownloadTask task = tasks.get(i);
                // states -1 and 1 count as waiting
                if (task != null && (task.state == -1 || task.state == 1)) {
                    count++;
                }
            }
        } catch (final Exception e) {
            Log.w("VideoDownloadQueue", "DownloadQueue getDownloadingCount failed.");
        }
        return count;
    }
}

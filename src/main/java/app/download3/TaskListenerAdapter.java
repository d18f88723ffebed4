/*
 * Forwards download-listener callbacks to the engine reached through the wrapped ManagerListener.
 * State changes go to the engine's listener. An added task is put in the engine's task map under
 * its id and then handed to TaskRunner.
 */
package app.download3;

import com.applovin.impl.od_2;

import listener.DownloadListener2;
import app.videotask.VideoDownloadTask;
import app.control.TaskRunner;

public final class TaskListenerAdapter implements DownloadListener2 {
    public final DownloadEngine.ManagerListener innerListener;

    public TaskListenerAdapter(DownloadEngine.ManagerListener listener) {
        this.innerListener = listener;
    }

    @Override
    public final void onTaskStateChanged(VideoDownloadTask task, int state) {
        this.innerListener.manager.listener.onTaskStateChanged(task, state);
    }

    @Override
    public final void onTaskAdded(VideoDownloadTask task) {
        DownloadEngine manager = this.innerListener.manager;
        // A task with an id already in the map replaces the earlier entry.
        manager.tasks.put(task.id, task);
        TaskRunner.post(new od_2(1, manager, task));
    }
}

package listener;

import app.videotask.VideoDownloadTask;

/** Told of the m3u8 manager's tasks: a task's new state and a task added to the manager. */
public interface DownloadListener2 {
    void onTaskStateChanged(VideoDownloadTask task, int state);

    void onTaskAdded(VideoDownloadTask task);
}

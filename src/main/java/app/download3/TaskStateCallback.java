/*
 * Applies download progress and completion reports to one task and posts each change to the
 * engine's handler. Progress callbacks set state 3 and post message 4. They are ignored while the
 * task is paused or once it is failed (6) or completed (5). Completion sets state 5, fills in the
 * final size, progress and file paths, posts message 6 and drops any queued message 4.
 */
package app.download3;

import android.util.Log;

import java.io.File;

import app.videotask.VideoDownloadTask;

public final class TaskStateCallback {
    public final DownloadEngine manager;
    public final VideoDownloadTask task;

    public TaskStateCallback(final DownloadEngine manager,
                             final VideoDownloadTask task) {
        this.manager = manager;
        this.task = task;
    }

    public final void onTaskFinished(final long fileSize) {
        final VideoDownloadTask task = this.task;
        Log.w("VideoDownloadManager", "onTaskFinished, state:" + task.state);
        // state 5: completed
        if (task.state != 5) {
            task.state = 5;
            task.size = fileSize;
            task.finished = true;
            task.progress = 100;
            // type 1 is stored as a local m3u8 playlist
            if (task.type == 1) {
                task.localPath = com.mbridge.msdk.advanced.manager.e_2.d(
                        new StringBuilder().append(task.directory).append(File.separator),
                        task.baseName, "_local.m3u8");
                task.fileName = com.mbridge.msdk.advanced.manager.e_2.d(new StringBuilder(),
                        task.baseName, "_local.m3u8");
            } else {
                task.localPath = com.mbridge.msdk.advanced.manager.e_2.d(
                        new StringBuilder().append(task.directory).append(File.separator),
                        task.baseName, ".video");
                task.fileName = com.mbridge.msdk.advanced.manager.e_2.d(new StringBuilder(),
                        task.baseName, ".video");
            }
            final DownloadEngine manager = this.manager;
            manager.handler.obtainMessage(6, task).sendToTarget();
            // Pending progress messages are removed, so a progress update queued earlier is not
            // handled after the finish.
            manager.handler.removeMessages(4);
        }
    }

    public final void onProgress(final float progress, final long currentSize,
                                 final long completedSize, final float speed) {
        final VideoDownloadTask task = this.task;
        // Reports for a paused task are dropped without touching its state, so a late callback
        // cannot move it back to state 3.
        if (!task.paused) {
            int state = task.state;
            // failed or completed tasks take no further progress
            if (state == 6
                    || state == 5) {
                return;
            }
            task.state = 3;
            task.progress = progress;
            task.speed = speed;
            task.size = currentSize;
            // The third argument, completedSize, is stored as the task's totalSize.
            task.totalSize = completedSize;
            manager.handler.obtainMessage(4, task).sendToTarget();
        }
    }

    public final void onPartialProgress(final float progress, final long currentSize,
                                        final int completedSegments, final int totalSegments, final float speed) {
        final VideoDownloadTask task = this.task;
        if (!task.paused) {
            int state = task.state;
            // failed or completed tasks take no further progress
            if (state == 6
                    || state == 5) {
                return;
            }
            task.state = 3;
            task.progress = progress;
            task.speed = speed;
            task.size = currentSize;
            // Segmented downloads report segment counts instead of a total size, so totalSize
            // keeps its previous value.
            task.segmentIndex = completedSegments;
            task.segmentCount = totalSegments;
            manager.handler.obtainMessage(4, task).sendToTarget();
        }
    }
}

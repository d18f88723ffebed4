/*
 * Marks a task as failed when fetching its info fails. It records an error code mapped from the
 * exception, sets state 6, and posts message 7 carrying the task to the engine's handler.
 */
package app.download3;

import android.util.Log;

import java.util.Map;

import errors.ErrorCodeMapper;
import app.videotask.VideoDownloadTask;

public final class InfoFailureHandler {
    public final DownloadEngine manager;
    public final Map taskMap;
    public final VideoDownloadTask task;

    public InfoFailureHandler(final DownloadEngine manager,
                              final Map taskMap,
                              final VideoDownloadTask task) {
        this.manager = manager;
        this.taskMap = taskMap;
        this.task = task;
    }

    public final void onInfoFailed(final Exception error) {
        Log.w("VideoDownloadManager", "onInfoFailed error=" + error);
        final VideoDownloadTask task = this.task;
        task.errorCode = ErrorCodeMapper.getErrorCode(error);
        // state 6: failed
        task.state = 6;
        // The error code and state are set before the message is posted, so whoever handles
        // message 7 finds them already on the task.
        this.manager.handler.obtainMessage(7, task).sendToTarget();
    }
}

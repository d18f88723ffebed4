/*
 * Opens the video player for one task from the photo view. It passes along the task id and the
 * unread-only flag captured at construction.
 */
package app.listeners;

import android.content.Intent;

import com.drasavik.main.ui.activity.DownloadTaskPhotoViewActivity;
import com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity;

import common.Logger2;

public final class OpenVideoPlayerTask implements Runnable {

    public final DownloadTaskPhotoViewActivity activity;
    public final long taskId;
    public final boolean onlyUnread;

    /**
     * The constructor takes the task id before the activity, which differs from the field order.
     */
    public OpenVideoPlayerTask(long taskId, DownloadTaskPhotoViewActivity activity,
            boolean onlyUnread) {
        this.activity = activity;
        this.taskId = taskId;
        this.onlyUnread = onlyUnread;
    }

    @Override
    public void run() {
        final Logger2 logger = DownloadTaskPhotoViewActivity.logger;
        DownloadTaskPhotoViewActivity activity = this.activity;
        Intent intent = new Intent(activity, DownloadTaskVideoPlayerActivity.class);
        intent.putExtra("task_id", taskId);
        intent.putExtra("only_unread", onlyUnread);
        // Started for a result with request code 1; the 0,0 transition suppresses both enter and
        // exit animations.
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(0, 0);
    }
}

package app.video;

import app.dialog.DownloadLocationDialog;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity;

/**
 * The player's "move to" choice for the file it plays: from the location it is in (0 the phone,
 * 1 other storage, -1 unknown) to the one chosen; the same location does nothing.
 */
public final class DownloadLocationListener implements DownloadLocationDialog.LocationListener {
    public final DownloadTaskVideoPlayerActivity activity;
    public final int from;
    public final DownloadedTaskData task;

    public DownloadLocationListener(DownloadTaskVideoPlayerActivity activity, int from, DownloadedTaskData task) {
        this.activity = activity;
        this.from = from;
        this.task = task;
    }

    @Override
    public void onLocationSelected(int location, boolean cancelled) {
        if (cancelled) {
            return;
        }
        int source = from >= 0 ? from : (location == 0 ? 1 : 0);
        if (location >= 0 && location != source) {
            activity.presenterHolder.getOrCreatePresenter().mergeTasks(new long[]{task.taskId}, source, location);
        }
    }
}

/*
 * Uses position in one of two ways, depending on kind. Kind 0 treats it as a task id: it looks the
 * task up in the preview presenter's download database and posts the record back through
 * DispatchTask2. Any other kind seeks a Google Cast remote media client to that position.
 */
package app.ui.tasks;

import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskVideoPreviewPresenter;
import app.cast2.CastVolumeHandler;
import app.cast2.GoogleCastController;
import common.AppContextHolder;

public final class VideoSeekTask implements Runnable {
    public final int kind;
    public final long position;
    public final Object target;

    public VideoSeekTask(Object target, long position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DownloadTaskVideoPreviewPresenter p = (DownloadTaskVideoPreviewPresenter) this.target;
                DownloadedTaskData downloadedTaskData = p.downloadManager.database.getTask(this.position);
                // The record is not applied here. It is posted with kind 0 so the presenter
                // handles it in a later step.
                AppContextHolder.post(new DispatchTask2(0, p, downloadedTaskData));
                return;
            default:
                GoogleCastController controller = ((CastVolumeHandler) this.target).controller;
                // If there is no controller or no remote client, the seek is skipped and the task
                // ends.
                if (controller != null) {
                    RemoteMediaClient client = controller.remoteMediaClient;
                    if (client != null) {
                        // MediaSeekOptions positions are in milliseconds, so position must be in
                        // ms here. For example, 90000 seeks to 1:30.
                        MediaSeekOptions build = new MediaSeekOptions.Builder().setPosition(this.position).build();
                        client.seek(build);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}

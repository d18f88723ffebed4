/*
 * Callback run after an interstitial ad finishes: it opens the downloaded file with its MIME type,
 * task id and the task's album id, then logs an open_file event that carries the MIME type.
 */
package app.ui;

import android.app.Activity;

import com.drasavik.main.business.download.model.DownloadedTaskData;

import app.ads5.InterstitialAdManager;
import app.tracking.EventTracker;
import app.util2.FileOpenUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class OpenFileCallback implements InterstitialAdManager.ShowCallback {
    public final Activity activity;
    public final File file;
    public final String mimeType;
    public final long taskId;
    public final DownloadedTaskData task;

    public OpenFileCallback(Activity activity, File file, String mimeType, long taskId, DownloadedTaskData task) {
        this.activity = activity;
        this.file = file;
        this.mimeType = mimeType;
        this.taskId = taskId;
        this.task = task;
    }

    @Override
    public final void onComplete() {
        long albumId = task.albumId;
        // albumId is read from the task when the callback fires, while taskId and mimeType were
        // fixed at construction; the remaining flags and zeros are passed as they are.
        FileOpenUtils.openFile(activity, file, mimeType, taskId, albumId, false, false, false, 0, 0);
        EventTracker tracker = EventTracker.getInstance();
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("mimeType", mimeType);
        tracker.trackEvent("open_file", eventData);
    }
}

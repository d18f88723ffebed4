/*
 * Deferred step that hands one detected media item and its type to the detect screen, and is
 * skipped if the screen is already finishing.
 */
package app.listeners;

import app.detect.MediaInfo;
import com.drasavik.main.ui.activity.DetectActivity;

public final class DetectShowTask implements Runnable {
    public final DownloadSheetListener listener;
    public final MediaInfo sheetItem;
    public final int type;

    public DetectShowTask(DownloadSheetListener downloadSheetListener, MediaInfo mediaInfo, int type) {
        this.listener = downloadSheetListener;
        this.sheetItem = mediaInfo;
        this.type = type;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DetectActivity detectActivity = this.listener.activity;
        // The check runs when the task runs, not when it was posted, because the activity can
        // start finishing in between.
        if (detectActivity.isFinishing()) {
            return;
        }
        detectActivity.handleDetectResult(this.sheetItem, this.type);
    }
}

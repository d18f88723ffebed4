/*
 * Posted task that opens DownloadFromAppFragment's mixed media dialog for a detected item and
 * position, then cancels the pending detect delay.
 */
package app.browser;

import app.detect.MediaInfo;

public final class ShowMediaResultRunnable implements Runnable {
    public final BottomSheetListener listener;
    public final MediaInfo taskInfo;
    public final int position;

    public ShowMediaResultRunnable(BottomSheetListener listener, MediaInfo taskInfo, int position) {
        this.listener = listener;
        this.taskInfo = taskInfo;
        this.position = position;
    }

    @Override
    public void run() {
        DownloadFromAppFragment fragment = listener.fragment;
        // Once the fragment's view is gone, this does nothing, so no dialog opens on a destroyed
        // view.
        if (fragment.getView() == null) {
            return;
        }
        fragment.showMixMediaSelectDialog(taskInfo, position);
        fragment.cancelDetectDelay();
    }
}

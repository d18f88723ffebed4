/*
 * Bottom-sheet callback for the detect screen that acts on only two events. A page event carrying
 * media info is posted as a DetectShowTask, and a dismiss hides the sheet. The other callbacks are
 * left empty, so those events have no effect here.
 */
package app.listeners;

import common.AppContextHolder;
import app.detect.MediaInfo;
import com.drasavik.main.ui.activity.DetectActivity;
import com.drasavik.main.ui.view.DownloadBottomSheetView;

public final class DownloadSheetListener implements DownloadBottomSheetView.DownloadBottomSheetCallback {
    public final DetectActivity activity;

    public DownloadSheetListener(DetectActivity detectActivity) {
        this.activity = detectActivity;
    }

    @Override // com.drasavik.main.ui.view.DownloadBottomSheetView.DownloadBottomSheetCallback
    public final void onDetectComplete(int value) {
    }

    @Override // com.drasavik.main.ui.view.DownloadBottomSheetView.DownloadBottomSheetCallback
    public final void onRedirectLoop(String str) {
    }

    @Override // com.drasavik.main.ui.view.DownloadBottomSheetView.DownloadBottomSheetCallback
    public final void onDetectError(long value, String str) {
    }

    @Override // com.drasavik.main.ui.view.DownloadBottomSheetView.DownloadBottomSheetCallback
    public final void onPageEvent(MediaInfo mediaInfo) {
        // Events that arrive after the screen starts finishing are dropped.
        if (this.activity.isFinishing()) {
            return;
        }
        // The item's URL is mapped to a type by j_2.e, and a result of 8 stops here, so nothing is
        // shown.
        int platformFromUrl = com.bykv.vk.openvk.preload.geckox.c.j_2.e(mediaInfo.url);
        if (platformFromUrl == 8) {
            return;
        }
        // Posting defers the handoff, and DetectShowTask checks again that the activity is not
        // finishing before it acts.
        AppContextHolder.post(new DetectShowTask(this, mediaInfo, platformFromUrl));
    }

    @Override // com.drasavik.main.ui.view.DownloadBottomSheetView.DownloadBottomSheetCallback
    public final void onNewUrl(int value, String str) {
    }

    @Override // com.drasavik.main.ui.view.DownloadBottomSheetView.DownloadBottomSheetCallback
    public final void onNoNewImage() {
    }

    @Override // com.drasavik.main.ui.view.DownloadBottomSheetView.DownloadBottomSheetCallback
    public final void onVideoUrlFetched() {
    }

    @Override // com.drasavik.main.ui.view.DownloadBottomSheetView.DownloadBottomSheetCallback
    public final void onDismiss() {
        // The sheet is hidden with false as the argument.
        this.activity.downloadBottomSheetView.hide(false);
    }
}

/*
 * Seeks to a bookmark by replaying a full drag of the progress bar. Start, tuning and stop each
 * receive the same position, so listeners see the jump as a completed drag.
 */
package app.player;

import com.welvelix.thvideoplayer.ui.view.BookmarkSheetView;

public final class ProgressCallbackAdapter implements BookmarkSheetView.BookmarkSheetCallback{
    public ProgressCallbackAdapter(FullScreenVideoController playerUiController) {
        this.playerUiController = playerUiController;
    }

    public final FullScreenVideoController playerUiController;

    public final void updateProgress(long positionMs) {
        FullScreenVideoController controller = this.playerUiController;
        // Without a playback listener the drag and the hiding of the preview are skipped, but the
        // timer refresh below still runs.
        if (controller.playbackListener != null) {
            controller.playbackListener.onProgressTuneStart(positionMs);
            controller.playbackListener.onProgressTuning(positionMs);
            controller.playbackListener.onProgressTuneStop(positionMs);
            // The seek preview that the start and tuning calls may show is hidden once the drag
            // has stopped.
            controller.coverView.hideSeekPreview();
        }
        FullScreenVideoController.refreshTimerAfterSeek_(controller, positionMs);
    }
}

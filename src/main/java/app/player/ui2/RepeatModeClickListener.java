/*
 * Applies the repeat mode of a tapped RepeatModeSheet item to the player. The sheet's listener
 * must be a FullScreenVideoController.SheetCallback. Through its controller, the mode goes to the
 * playback controller, to the play manager's widget controller and to the callback's own
 * controller. Each controller's field, bottom bars, action bar and popups are updated. Nothing
 * happens when the sheet has no listener.
 */
package app.player.ui2;

import android.view.View;

import com.applovin.impl.dc_2;
import com.welvelix.thvideoplayer.ui.view.PlaylistPopupView;
import com.welvelix.thvideoplayer.ui.view.VideoActionBarView;

import app.player.ActivityVideoPlayManager;
import app.player.FullScreenVideoController;
import app.player.RepeatModeConsumer;
import model.RepeatMode;
import app.pager.VideoPlayerController;

public final class RepeatModeClickListener implements View.OnClickListener {
    public final RepeatModeSheet.RepeatModeItem repeatMode;
    public final RepeatModeSheet owner;

    public RepeatModeClickListener(final RepeatModeSheet owner, final RepeatModeSheet.RepeatModeItem repeatMode) {
        this.owner = owner;
        this.repeatMode = repeatMode;
    }

    @Override
    public final void onClick(final View view) {
        final RepeatModeSheet owner = this.owner;
        final RepeatModeSheet.SheetListener listener = owner.listener;
        if (listener != null) {
            final RepeatModeSheet.RepeatModeItem repeatMode = this.repeatMode;
            final FullScreenVideoController controller = ((FullScreenVideoController.SheetCallback) listener).controller;
            final RepeatMode mode = repeatMode.mode;
            final ActivityVideoPlayManager playManager = controller.playManager;
            // Without a play manager, only the callback's controller is updated, and the playback
            // controller keeps its mode.
            if (playManager != null) {
                final VideoPlayerController playbackController = playManager.playbackController;
                if (playbackController != null) {
                    playbackController.setRepeatMode(mode);
                }
                // The play manager's widget controller must be a FullScreenVideoController. It
                // stores the mode, and its bottom bars, action bar and playlist popup are updated.
                final FullScreenVideoController fullScreenVideoController = (FullScreenVideoController) playManager.widgetController;
                fullScreenVideoController.repeatMode = mode;
                fullScreenVideoController.forEachBottomBar(new RepeatModeConsumer(mode));
                final VideoActionBarView actionBar = fullScreenVideoController.actionBar;
                if (actionBar != null) {
                    actionBar.setVideoPlayRepeatMode(mode);
                }
                final PlaylistPopupView playlistView = fullScreenVideoController.playlistView;
                if (playlistView != null) {
                    playlistView.setVideoPlayRepeatMode(mode);
                }
            }
            controller.repeatMode = mode;
            controller.forEachBottomBar(new RepeatModeConsumer(mode));
            final VideoActionBarView actionBar2 = controller.actionBar;
            if (actionBar2 != null) {
                actionBar2.setVideoPlayRepeatMode(mode);
            }
            controller.refreshPopups();
            // The task is posted to the sheet, so it runs after this click handler returns.
            owner.post(new dc_2(owner, 1));
        }
    }
}

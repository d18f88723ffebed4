/*
 * Consumer applied to a video bottom bar: it reaches the playback controller through the owner of
 * the bar's seek listener and reads the playlist order. It then applies that order to each skip
 * button, both its enabled flag and its styled state.
 */
package app.player;

import app.pager.VideoPlayerController;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

/**
 * Enables the previous and next buttons from the controller's playlist order. With no seek callback,
 * the buttons are left unchanged.
 */
public final class BottomBarStateUpdater implements Consumer {
    @Override
    public void accept(Object obj) {
        VideoBottomBarView bottomBar = (VideoBottomBarView) obj;
        if (bottomBar.listener instanceof FullScreenVideoController.PlaybackSeekCallback) {
            VideoPlayerController controller = ((FullScreenVideoController.PlaybackSeekCallback) bottomBar.listener).owner
                    .getPlaybackController();
            // A missing controller or playlist order counts as having no neighbour, so the button
            // is disabled rather than left as it was.
            PlaylistOrder order = controller != null ? controller.playlistOrder : null;
            boolean hasPrev = order != null && order.hasPrevious();
            bottomBar.previousButton.setEnabled(hasPrev);
            // updateButtonState gets the same flag as setEnabled so the two stay in step for each
            // button.
            bottomBar.updateButtonState(bottomBar.previousButton, hasPrev);
            controller = ((FullScreenVideoController.PlaybackSeekCallback) bottomBar.listener).owner
                    .getPlaybackController();
            order = controller != null ? controller.playlistOrder : null;
            boolean hasNext = order != null && order.hasNext();
            bottomBar.nextButton.setEnabled(hasNext);
            bottomBar.updateButtonState(bottomBar.nextButton, hasNext);
        }
    }
}

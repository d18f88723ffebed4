package app.player;

import app.pager.VideoPlayerController;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

/**
 * Enables the previous and next buttons from the controller's playlist order. With no callback,
 * the buttons are left unchanged.
 */
public final class BottomBarStateUpdater implements Consumer {
    @Override
    public void accept(Object obj) {
        VideoBottomBarView bottomBar = (VideoBottomBarView) obj;
        if (bottomBar.callback != null) {
            VideoPlayerController controller = ((PlayerUiController.BottomBarCallback) bottomBar.callback).outer
                    .playerListener.outer
                    .controller;
            // A null controller or null order disables the button.
            PlaylistOrder order = controller != null ? controller.playlistOrder : null;
            boolean hasPrev = order != null && order.hasPrevious();
            bottomBar.previousButton.setEnabled(hasPrev);
            bottomBar.updateButtonState(bottomBar.previousButton, hasPrev);
            // The controller is looked up again for the next button rather than reusing the first
            // lookup.
            controller = ((PlayerUiController.BottomBarCallback) bottomBar.callback).outer
                    .playerListener.outer
                    .controller;
            order = controller != null ? controller.playlistOrder : null;
            boolean hasNext = order != null && order.hasNext();
            bottomBar.nextButton.setEnabled(hasNext);
            bottomBar.updateButtonState(bottomBar.nextButton, hasNext);
        }
    }
}

package app.player;

/**
 * The widgets of a player screen that an ActivityVideoPlayManager drives. The full-screen player's
 * FullScreenVideoController is the one implementation; the manager casts to it.
 */
public interface PlayerUiController {
    /** The full-screen controller's logger. */
    common.Logger2 logger = FullScreenVideoController.logger;

    /** A cover listener told of a control's click at the playback position. */
    interface PlayStateCallback {
        void onControlClicked(model.PlayerAction action, long position);

        long getCurrentPosition();
    }

    /**
     * The more menu's callback and the controller it belongs to, as the sleep timer sheet's
     * ReleaseCallback and the favourite step (FavoriteUpdateRunnable) reach it.
     */
    abstract class PlaybackCallback implements sheet.MoreMenuSheet.Callback {
        public final FullScreenVideoController outer;

        public PlaybackCallback(FullScreenVideoController outer) {
            this.outer = outer;
        }
    }

    /** The cover view's listener: the full-screen controller it belongs to; a tap shows or hides its controls. */
    final class ControlPanelHolder implements com.welvelix.thvideoplayer.ui.view.VideoCoverView.Listener {
        public final FullScreenVideoController outer;

        public ControlPanelHolder(FullScreenVideoController outer) {
            this.outer = outer;
        }

        @Override
        public void onTap() {
            if (outer.controlsVisible) {
                outer.hideControls(true);
            } else {
                outer.showControls();
            }
        }
    }
}

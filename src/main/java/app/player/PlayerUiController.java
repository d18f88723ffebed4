package app.player;

/**
 * The widgets of a player screen that an ActivityVideoPlayManager drives. The full-screen player's
 * FullScreenVideoController is the one implementation; the manager casts to it.
 */
public interface PlayerUiController {

    /** The cover view's listener: the full-screen controller it belongs to. */
    final class ControlPanelHolder implements com.welvelix.thvideoplayer.ui.view.VideoCoverView.Listener {
        public final FullScreenVideoController outer;

        public ControlPanelHolder(FullScreenVideoController outer) {
            this.outer = outer;
        }
    }
}

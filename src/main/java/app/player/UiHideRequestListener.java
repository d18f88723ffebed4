package app.player;

import com.welvelix.thvideoplayer.ui.view.SubtitleTextView;

/** The subtitle view asks the full-screen controller to hide its controls before a drag. */
public final class UiHideRequestListener implements SubtitleTextView.HideRequestListener {
    public final FullScreenVideoController controller;

    public UiHideRequestListener(FullScreenVideoController controller) {
        this.controller = controller;
    }
}

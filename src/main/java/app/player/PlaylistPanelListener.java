package app.player;

import android.os.Handler;
import android.os.Looper;

import com.welvelix.thvideoplayer.ui.view.PlaylistPopupView;

/**
 * The full-screen player's playlist popup: a picked video plays once the popup has closed (as the
 * background audio screen's ControlListener does), the mode button changes the repeat mode, and
 * when the popup closes the controls come back.
 */
public final class PlaylistPanelListener implements PlaylistPopupView.PlaylistPopupListener {
    public final FullScreenVideoController controller;

    public PlaylistPanelListener(FullScreenVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(int position) {
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedProgressRunnable(this, position), 500);
        if (controller.playlistView != null) {
            controller.playlistView.dismissPanel();
        }
    }

    @Override
    public void onDismissed() {
        controller.playlistView = null;
        controller.playlistShown = false;
        controller.showControls();
    }

    @Override
    public void onPlayModeClick() {
        if (controller.playbackListener != null) {
            controller.playbackListener.onRepeatModeToggled();
        }
    }
}

package actions;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.PlaylistPopupView;

import app.pager.VideoPlayerController;
import app.player.BackgroundAudioWidgets;
import app.player.ControlListener;
import app.tracking.EventTracker;

/**
 * The playlist button of the background playback panel's title bar: opens the playlist popup on
 * the playing list (one at a time; ControlListener clears it when it closes).
 */
public final class PlaylistClickListener implements View.OnClickListener {
    public final BackgroundAudioWidgets widgets;

    public PlaylistClickListener(BackgroundAudioWidgets widgets) {
        this.widgets = widgets;
    }

    @Override
    public final void onClick(View view) {
        EventTracker.getInstance().trackEvent("click_playlist", null);
        if (widgets.repeatModeView != null) {
            return;
        }
        VideoPlayerController player = widgets.getPlayer();
        if (player == null || player.cursor == null) {
            return;
        }
        widgets.repeatModeView = new PlaylistPopupView(widgets.rootView.getContext());
        widgets.repeatModeView.setPlaylistCallback(new ControlListener(widgets));
        widgets.repeatModeView.showPlaylist(player.cursor, player.currentIndex, player.repeatMode);
    }
}

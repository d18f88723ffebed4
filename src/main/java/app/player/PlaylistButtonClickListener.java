package app.player;

import android.view.View;
import android.view.ViewGroup;

import com.welvelix.thvideoplayer.ui.view.PlaylistPopupView;

import app.cursor.DataCursor;

/** The playlist button: opens the playlist popup over the player at the current video. */
public final class PlaylistButtonClickListener implements View.OnClickListener {
    public final FullScreenVideoController host;

    public PlaylistButtonClickListener(FullScreenVideoController host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ActivityVideoPlayManager.PlaybackListener listener = host.playbackListener;
        View root = host.fragment.getView();
        if (listener == null || !(root instanceof ViewGroup)) {
            return;
        }
        DataCursor playlist = listener.getPlayList();
        if (playlist == null) {
            return;
        }
        PlaylistPopupView popup = host.playlistView;
        if (popup == null) {
            popup = new PlaylistPopupView(host.context);
            ((ViewGroup) root).addView(popup, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            host.playlistView = popup;
        }
        host.hideControls(false);
        host.playlistShown = true;
        popup.showPlaylist(playlist, listener.getCurrentIndex(), host.repeatMode);
    }
}

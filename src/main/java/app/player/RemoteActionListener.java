package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoRemotePlayView;

/** The remote-play view's listener: the remote player the view's buttons act on. */
public final class RemoteActionListener implements VideoRemotePlayView.RemotePlayListener {
    public final RemoteVideoPlayer listener;

    public RemoteActionListener(RemoteVideoPlayer listener) {
        this.listener = listener;
    }
}

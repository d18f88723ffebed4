package app.player;

import app.cast.ResultCallback2;

/** The cast device's position, kept by the remote player and handed on on its handler thread. */
public final class DurationCallbackAdapter implements ResultCallback2 {
    public final RemoteVideoPlayer remoteVideoPlayer;
    public final BooleanCallback<Long> callback;

    public DurationCallbackAdapter(RemoteVideoPlayer remoteVideoPlayer, BooleanCallback<Long> callback) {
        this.remoteVideoPlayer = remoteVideoPlayer;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        Long position = (Long) result;
        remoteVideoPlayer.handler.post(() -> {
            // A seek sent since the question was asked keeps its position for the resume and the screens.
            if (position != null && position >= 0 && !remoteVideoPlayer.hasSeeked) {
                remoteVideoPlayer.position = position;
            }
            callback.onResult(position != null && !remoteVideoPlayer.hasSeeked ? position : remoteVideoPlayer.position, position != null);
        });
    }
}

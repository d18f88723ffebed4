/*
 * Takes a Boolean result and posts a MultiTaskRunnable, in mode 1, carrying that result and the
 * playback callback to the remote player's handler. The callback therefore runs on the handler's
 * thread.
 */
package app.player;

import app.cast.ResultCallback2;
import app.ui.tasks.MultiTaskRunnable;

public final class PlayerStateCallbackAdapter implements ResultCallback2{
    public PlayerStateCallbackAdapter(RemoteVideoPlayer remoteVideoPlayer, PlaybackResultCallback playbackResultCallback) {
        this.remoteVideoPlayer = remoteVideoPlayer;
        this.playbackResultCallback = playbackResultCallback;
    }
    public final RemoteVideoPlayer remoteVideoPlayer;
    public final PlaybackResultCallback playbackResultCallback;

    @Override
    public final void onResult(Object object) {
        Boolean bool = (Boolean) object;
        RemoteVideoPlayer remote = remoteVideoPlayer;
        // The player itself is used only for its handler and is not passed to the task.
        remote.handler.post(new MultiTaskRunnable(1,bool,playbackResultCallback));
    }
}

/*
 * Turns a Boolean result into a task posted on the remote player's handler. The player, the result
 * and the playback callback are handed over, with mode 1, so the follow-up runs on the handler's
 * thread instead of the caller's.
 */
package app.player;

import app.cast.ResultCallback2;
import com.ironsource.bk_2;

public final class PlayerCallbackAdapter implements ResultCallback2{
    public PlayerCallbackAdapter(RemoteVideoPlayer remoteVideoPlayer, PlaybackResultCallback playbackResultCallback) {
        this.remoteVideoPlayer = remoteVideoPlayer;
        this.playbackResultCallback = playbackResultCallback;
    }

    public final RemoteVideoPlayer remoteVideoPlayer;
    public final PlaybackResultCallback playbackResultCallback;

    @Override
    public final void onResult(Object obj) {
        Boolean status = (Boolean) obj;
        RemoteVideoPlayer remote = this.remoteVideoPlayer;
        // The cast accepts null, so a null result is passed on unchanged.
        remote.handler.post(new bk_2(remote,status,playbackResultCallback,1));
    }
}

/*
 * Turns a cast device's transport state into the app's PlayState and hands it to a BooleanCallback
 * on the remote player's handler. The boolean tells whether the device reported any state at all.
 */
package app.player;

import app.cast.ResultCallback2;
import app.pager.VideoPlayerController;
import model.PlayState;

/** The cast device's transport state as the player's state, on the player's handler thread. */
public final class PlayStateCallbackAdapter implements ResultCallback2 {
    public final RemoteVideoPlayer remoteVideoPlayer;
    public final BooleanCallback<PlayState> callback;

    public PlayStateCallbackAdapter(RemoteVideoPlayer remoteVideoPlayer, BooleanCallback<PlayState> callback) {
        this.remoteVideoPlayer = remoteVideoPlayer;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        caststate.PlayState castState = (caststate.PlayState) result;
        PlayState state;
        // A null result means the device gave no state; it becomes Unknown and is reported with
        // false.
        if (castState == null) {
            state = PlayState.Unknown;
        } else {
            switch (castState) {
                case PLAYING:
                    state = PlayState.Playing;
                    break;
                case PAUSED:
                    state = PlayState.Pause;
                    break;
                case TRANSITIONING:
                    state = PlayState.Buffering;
                    break;
                // STOPPED counts as Completed only once playback has started on the device. A
                // device that is idle before the first play reports Unknown instead.
                case STOPPED:
                    state = remoteVideoPlayer.playStarted ? PlayState.Completed : PlayState.Unknown;
                    break;
                default:
                    state = PlayState.Unknown;
                    break;
            }
        }
        // Copied into an effectively final local so that the lambda can capture it.
        PlayState finalState = state;
        remoteVideoPlayer.handler.post(() -> {
            // A TV stops while the next video loads on it: that is no video's end.
            VideoPlayerController.RemoteListener listener = remoteVideoPlayer.pendingCallback;
            if (finalState == PlayState.Completed && listener != null && listener.outer.loadInProgress) {
                return;
            }
            // The flag is castState != null, so a state that is present but unmapped still arrives
            // as Unknown with true.
            callback.onResult(finalState, castState != null);
        });
    }
}

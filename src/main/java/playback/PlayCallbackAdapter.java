package playback;

import app.cast.ResultCallback2;
import app.player.LocalVideoCastResultCallback;

/** Hands the cast device's answer to play (started or not) to the local video cast's callback. */
public final class PlayCallbackAdapter implements ResultCallback2<Boolean> {
    public final LocalVideoCastResultCallback callback;

    public PlayCallbackAdapter(LocalVideoCastResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Boolean started) {
        callback.onResult(started != null && started);
    }
}

package player;

import androidx.media3.common.PlaybackException;

/**
 * One state of the player as its listeners are told it: whether it is loading and the error it
 * stopped with (null when none).
 */
public final class PlaybackSnapshot {
    public final boolean isLoading;
    public final PlaybackException playerError;

    public PlaybackSnapshot(boolean isLoading, PlaybackException playerError) {
        this.isLoading = isLoading;
        this.playerError = playerError;
    }
}

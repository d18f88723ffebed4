// Stand-in for the playback state of an ad SDK's media3 player fork (renamed; not rebuilt): called members only.
package app.callbacks;

import androidx.media3.common.PlaybackException;

/** A player's state as listeners see it: its current error, if any. */
public class PlaybackState {
    public PlaybackException playbackError;
    public int playbackState;
    public boolean playWhenReady;
    public int playWhenReadyChangeReason;
    public androidx.media3.exoplayer.trackselection.TrackSelectorResult trackSelectorResult;
    public int suppressionReason;
    public androidx.media3.common.PlaybackParameters playbackParameters = androidx.media3.common.PlaybackParameters.DEFAULT;

    /** Playing: ready (state 3), asked to play and not suppressed. */
    public boolean isPlaying() {
        return playbackState == 3 && playWhenReady && suppressionReason == 0;
    }
}

// Stand-in for a player internal of an ad SDK's media3 fork (renamed; not rebuilt): called members only; the ad SDKs never start here.
package adplayback;

import androidx.media3.common.PlaybackParameters;

/** A player's state as its listeners see it. */
public class AdPlaybackSnapshot {
    public int playbackState;
    public boolean playWhenReady;
    public int suppressionReason;
    public PlaybackParameters parameters = PlaybackParameters.DEFAULT;

    /** Playing: ready (state 3), asked to play and not suppressed. */
    public boolean isPlaying() {
        return playbackState == 3 && playWhenReady && suppressionReason == 0;
    }
}

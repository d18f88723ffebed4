// Stand-in for a player internal of an ad SDK's media3 fork (renamed; not rebuilt): called members only; the ad SDKs never start here.
package adplayer;

import androidx.media3.common.PlaybackParameters;

public interface AdPlayerApi {
    interface EventListener {
        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlaybackSuppressionReasonChanged(int reason) {
        }

        default void onParametersChanged(PlaybackParameters parameters) {
        }
    }
}

/*
 * Contract for a clock that reports a playback position in microseconds and holds adjustable
 * playback parameters, with silence skipping reported as false by default.
 */
package app.callbacks;

public interface PlaybackParametersSource {
    androidx.media3.common.PlaybackParameters getPlaybackParameters();

    long getPositionUs();

    void setPlaybackParameters(androidx.media3.common.PlaybackParameters parameters);

    default boolean isSkippingSilence() {
        return false;
    }
}

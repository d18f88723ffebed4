package app.callbacks;

public interface PlaybackParametersSource {
    s4.PlaybackSettings getPlaybackParameters();

    long getPositionUs();

    void setPlaybackParameters(s4.PlaybackSettings parameters);

    /**
     * Implementations that do not override this report that silence is not skipped.
     */
    default boolean isSkippingSilence() {
        return false;
    }
}

/*
 * A single instance holds one PlaybackState, so all callers share the subtitle flag.
 */
package playback;

/** Holds the player-wide display state (PlaybackState). */
public final class PlaybackManager {
    /**
     * Built when the class loads.
     */
    private static final PlaybackManager INSTANCE = new PlaybackManager();
    public final PlaybackState state = new PlaybackState();

    private PlaybackManager() {
    }

    public static PlaybackManager getInstance() {
        return INSTANCE;
    }
}

package playback;

/** An error that stopped playback, as a player event hands it on. */
public class PlaybackError extends Exception {
    public PlaybackError(String message, Throwable cause) {
        super(message, cause);
    }
}

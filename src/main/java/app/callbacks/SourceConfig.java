package app.callbacks;

/** The subtitle cues of a moment of playback, as a player event hands them on. */
public final class SourceConfig {
}

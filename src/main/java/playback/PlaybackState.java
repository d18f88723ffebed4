package playback;

/** Player-wide display state: whether the subtitles are hidden. */
public final class PlaybackState {
    public boolean subtitleHidden;
}

package app.ui.handlers;

/** The tracks (audio, subtitles) of the playing video; a player selects one of them. */
public interface TrackInfo {
    void select(int index, boolean enabled);
}

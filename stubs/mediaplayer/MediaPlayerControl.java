// Stand-in for a player internal of an ad SDK's media3 fork (renamed; not rebuilt): called members only; the ad SDKs never start here.
package mediaplayer;

/** The fork's player as its control view uses it. */
public interface MediaPlayerControl {
    boolean isCommandAvailable(int command);

    TrackSelectionSettings getTrackSelectionSettings();

    void setTrackSelectionSettings(TrackSelectionSettings settings);
}

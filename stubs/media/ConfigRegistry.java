// Stand-in for an ExoPlayer 2 internal under its R8/renamed name (the library is not on the class path; the app plays through media3): called members only.
package media;

import selection.SelectionParameters;

/** The player as the control view drives it: its track selection parameters and speed. */
public interface ConfigRegistry {
    SelectionParameters getSelectionParameters();

    void setSelectionParameters(SelectionParameters parameters);

    void setPlaybackSpeed(float speed);
}

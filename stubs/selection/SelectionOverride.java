// Stand-in for an ExoPlayer 2 internal under its R8/renamed name (the library is not on the class path; the app plays through media3): called members only.
package selection;

import collect.ItemList;
import tracks.TrackGroupHolder;

/** The chosen tracks (indices) of one track group. */
public final class SelectionOverride {
    public final TrackGroupHolder trackGroup;
    public final ItemList trackIndices;

    public SelectionOverride(TrackGroupHolder trackGroup, ItemList trackIndices) {
        this.trackGroup = trackGroup;
        this.trackIndices = trackIndices;
    }
}

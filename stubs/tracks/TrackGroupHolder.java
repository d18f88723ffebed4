// Stand-in for an ExoPlayer 2 internal under its R8/renamed name (the library is not on the class path; the app plays through media3): called members only.
package tracks;

/** A group of tracks of one type (audio 1, video 2, text 3). */
public final class TrackGroupHolder {
    public final int type;
    /** The number of tracks in the group. */
    public int length;

    public TrackGroupHolder(int type) {
        this.type = type;
    }
}

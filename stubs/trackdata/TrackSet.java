// Stand-in for an ExoPlayer 2 internal under its R8/renamed name (the library is not on the class
// path; the app plays through media3): a track group; called members only.
package trackdata;

public final class TrackSet {
    public final int length;

    public TrackSet(int length) {
        this.length = length;
    }
}

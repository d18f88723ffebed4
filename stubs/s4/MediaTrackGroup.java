// Stand-in for a track-selection internal of an ad SDK's media3 player fork (R8-renamed; not rebuilt): called members only.
package s4;

/** A group of tracks of one media; length is the track count. */
public class MediaTrackGroup {
    public final int length;

    public MediaTrackGroup(int length) {
        this.length = length;
    }
}

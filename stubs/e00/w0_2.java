// Stand-in for ExoPlayer's internal player implementation under its R8 name (ExoPlayer 2 is not on
// the class path): the two state fields its listener events read (l: play when ready, e: playback
// state). Called members only.
package e00;

public class w0_2 {
    public boolean l;
    public int e = 1;
}

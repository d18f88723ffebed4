// Stand-in for a player internal of an ad SDK's ExoPlayer fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package qg;

/** A rating of a media item. */
public class r1_2 implements g_2 {
    public static final g_2.a_2 c = bundle -> new r1_2();
}

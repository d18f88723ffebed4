// Stand-in for an ExoPlayer/media3 internal class of an ad SDK's player fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package decoder;

/** A decoder's counters, reported when the renderer is done with it. */
public class AdaptivePlaybackSupport {
}

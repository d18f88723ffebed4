// Stand-in for an ExoPlayer/media3 internal class of an ad SDK's player fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package render;

/** A renderer's event dispatcher: the player's listener its events go to. */
public class RendererEvents {
    public io.bidmachine.media3.exoplayer.d_2.a_2 listener;
}

// Stand-in for the ad renderer SDK's internals (renamed; not rebuilt): called members only; the renderer never shows an ad here.
package ut;

/** Tracks where an ad is on screen until it is released. */
public class ScreenLocationTrackingHandler {
    public boolean released;

    public void release() {
        released = true;
    }
}

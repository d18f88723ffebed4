// Stand-in for an internal of an ad SDK's video renderer (R8-renamed into a plain package; not
// rebuilt): called members only. No ad video is ever played here.
package engine;

public class PlayerEngine {
    public volatile boolean stopRequested;
    public int updates;

    public void update() {
        updates++;
    }
}

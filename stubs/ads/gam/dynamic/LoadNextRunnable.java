// Stand-in for the BidMachine ad SDK's Google Ad Manager waterfall adapter (not rebuilt): called members only; the SDK never starts here, so no waterfall runs.
package ads.gam.dynamic;

/** The log message of a waterfall step that loads the next ad unit after a delay. */
public class LoadNextRunnable {
    public final Object loader;
    public final long delay;

    public LoadNextRunnable(Object loader, long delay) {
        this.loader = loader;
        this.delay = delay;
    }
}

// Stand-in for the BidMachine ad SDK's Google Ad Manager waterfall adapter (not rebuilt): called members only; the SDK never starts here, so no waterfall runs.
package ads.gam.dynamic;

/** The waterfall's event settings. */
public class EventConfig {
    public final Object source;

    public EventConfig() {
        this(null);
    }

    public EventConfig(Object source) {
        this.source = source;
    }
}

// Stand-in for the BidMachine ad SDK's Google Ad Manager waterfall adapter (not rebuilt): called members only; the SDK never starts here, so no waterfall runs.
package common;

/** The SDK's tagged logger. */
public final class WaterfallLogger {
    public final String tag;

    public WaterfallLogger(String tag) {
        this.tag = tag;
    }
}

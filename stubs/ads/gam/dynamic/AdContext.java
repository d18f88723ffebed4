// Stand-in for the BidMachine ad SDK's Google Ad Manager waterfall adapter (not rebuilt): called members only; the SDK never starts here, so no waterfall runs.
package ads.gam.dynamic;

/** Where a waterfall's ad is created; only the type is used. */
public class AdContext {
}

// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package ads.gam.dynamic;

import io.bidmachine.protobuf.Waterfall;

/** An ad of a waterfall's ad unit; execute() runs its pending SDK step. */
public abstract class Ad2 {
    public Waterfall.Configuration.AdUnit adUnit;

    public void execute() {
    }
}

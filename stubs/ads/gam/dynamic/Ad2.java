// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package ads.gam.dynamic;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import java.util.Map;

/** An ad of a waterfall's ad unit; execute() runs its pending SDK step. */
public abstract class Ad2 {
    /** Load states in order; from Shown (4) on an ad counts as used. */
    public enum State { Idle, Loading, Loaded, Failed, Shown, Destroyed }

    public Waterfall.Configuration.AdUnit adUnit;
    public AdsFormat format;
    public Map<String, ?> extras;
    public State state = State.Idle;
    public PriceInfo priceInfo;
    public boolean completed;

    public Waterfall.Configuration.AdUnit getUnit() {
        return adUnit;
    }

    public void setCompleted(boolean used) {
        this.completed = true;
    }

    public void execute() {
    }
}

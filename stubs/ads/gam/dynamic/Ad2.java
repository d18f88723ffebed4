// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package ads.gam.dynamic;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

import java.lang.ref.WeakReference;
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
    public AdContext context;
    public AdContext2 impressionListener;
    /** Hears how the load ends. */
    public WaterfallLoader.AdUnitListener listener;
    /** The loader's handle of a reserved ad, held weakly. */
    public WeakReference<AdHandle> callbackRef;

    public Ad2() {
    }

    public Ad2(AdContext context, AdContext2 impressionListener, AdsFormat format,
               Waterfall.Configuration.AdUnit adUnit, WaterfallLoader.AdUnitListener listener) {
        this.context = context;
        this.impressionListener = impressionListener;
        this.format = format;
        this.adUnit = adUnit;
        this.listener = listener;
    }

    public Waterfall.Configuration.AdUnit getUnit() {
        return adUnit;
    }

    public void setCompleted(boolean used) {
        this.completed = true;
    }

    /** Frees the ad; used tells whether it was shown. */
    public void release(boolean used) {
        setCompleted(used);
        state = State.Destroyed;
        callbackRef = null;
    }

    public void execute() {
    }
}

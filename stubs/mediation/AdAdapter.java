// Stand-in for the BidMachine ad SDK's ad adapter API (renamed; not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package mediation;

import app.ads.mediation.AdCallback;
import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.RendererConfiguration;

/** One network's ad as the SDK drives it: load, show, pause, impression, destroy. */
public abstract class AdAdapter {
    public abstract void load(ContextProvider contextProvider, AdCallback adCallback, AdParams adRequestParams,
                              MediationParams mediationParams, NetworkAdUnit adUnit) throws Throwable;

    public void show(RendererConfiguration rendererConfiguration) {
    }

    public void setPaused(boolean paused) {
    }

    public void trackImpression() {
    }

    public void destroy() {
    }
}

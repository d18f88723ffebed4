// Stand-in for the BidMachine ad SDK's Google Ad Manager waterfall adapter (not rebuilt): called members only; the SDK never starts here, so no waterfall runs.
package ads.gam.dynamic;

import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;

import app.ads.mediation.AdCallback;
import mediation.AdParams;
import mediation.MediationParams;

/** Loads one ad of a network for the SDK. */
public abstract class BaseAdLoader {
    public final AdNetwork2 network;
    public Ad2 ad;

    public BaseAdLoader(AdNetwork2 network) {
        this.network = network;
    }

    public abstract void load(ContextProvider contextProvider, AdCallback callback, AdParams params,
                              MediationParams mediationParams, NetworkAdUnit adUnit) throws Throwable;

    public abstract AdHandle getRequest();

    public abstract void destroy();
}

// Stand-in for the BidMachine ad SDK's ad adapter API (renamed; not rebuilt): called members only; the SDK never starts here.
package mediation;

import app.ads.mediation.AdCallback;
import core.VisibilitySource;

/** The mediation side's callback of one banner. */
public interface BannerCallback extends AdCallback, AdCallbackHolder {
    VisibilitySource getVisibilitySource();

    void setVisibilitySource(VisibilitySource source);
}

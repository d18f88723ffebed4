// Stand-in for the BidMachine MRAID adapter's internals (renamed into app packages; not rebuilt): called members only. No MRAID creative is ever shown here.
package mediation;

import errors.AdError;

/** The mediation side's callback of one ad. */
public interface AdCallbackHolder {
    void onError(AdError error);
}

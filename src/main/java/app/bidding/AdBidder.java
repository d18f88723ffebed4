/*
 * Contract for a bidder that loads ad markup by id and is configured with a bidding type,
 * mediation vendor and ad format.
 */
package app.bidding;

import app.callbacks.ActionCallbacks;

public interface AdBidder {
    void load(String id, String adm, AdHandler handler, boolean autoplay, ActionCallbacks callback);

    void setListener(BiddingType biddingType);

    void setMediationVendor(String mediationVendor);

    void setAdFormat(String adFormat);
}

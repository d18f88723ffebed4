// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

public enum AdsType {
    Banner, Interstitial, Rewarded, Native;

    /** The header-bidding ad of a network that an ad carries; no network starts here, so none. */
    public io.bidmachine.protobuf.headerbidding.HeaderBiddingAd obtainHeaderBiddingAd(com.ralrero.protobuf.adcom.Ad ad) {
        return null;
    }
}

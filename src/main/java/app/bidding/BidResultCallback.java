/*
 * Connects an advertising-id lookup to an ad request. When the fetcher reports, it asks the owning
 * BidManager to build a BidResult from the stored ad unit id, unit, handler and timeout, the error
 * message, and the owner's type and format. It then passes that result to the ActionCallbacks
 * through requestAd.
 */
package app.bidding;

import app.callbacks.ActionCallbacks;
import app.utils.AdvertisingIdFetcher;

public final class BidResultCallback implements AdvertisingIdFetcher.Callback {

    public final BidManager owner;
    public final String adUnitId;
    public final String adUnit;
    public final AdHandler handler;
    public final int timeout;
    public final ActionCallbacks callback;

    public BidResultCallback(BidManager owner, String adUnitId, String adUnit, AdHandler handler, int timeout, ActionCallbacks callback) {
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.adUnit = adUnit;
        this.handler = handler;
        this.timeout = timeout;
        this.callback = callback;
    }

    @Override
    public void onResult(Boolean success, String errorMessage) {
        // Unboxing throws a NullPointerException if the fetcher passes a null success value.
        boolean successValue = success;
        BidResult result = owner.createResult(adUnitId, adUnit, handler, errorMessage, successValue, owner.type, owner.format, timeout);
        this.callback.requestAd(result);
    }
}

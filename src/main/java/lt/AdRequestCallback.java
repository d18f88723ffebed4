/*
 * Keeps a request manager and one ad request. On failure it writes the error's message to the app
 * log under the RequestManager tag.
 */
package lt;

import app.bidding.AdRequestModel;
import app.utils.AppLogger;

/** Hears how one ad request of a RequestManager ended. */
public final class AdRequestCallback {
    public final RequestManager manager;
    public final AdRequestModel request;

    public AdRequestCallback(RequestManager manager, AdRequestModel request) {
        this.manager = manager;
        this.request = request;
    }

    public void onFailure(Throwable error) {
        AppLogger.log("RequestManager", "Ad request failed: " + error.getMessage());
    }
}

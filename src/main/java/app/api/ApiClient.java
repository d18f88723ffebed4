package app.api;

/**
 * The ad SDK core's request client that NextGen holds; there is no ad server behind it.
 */
public final class ApiClient {
    public String customUrl;

    private ApiClient() {
    }

    public void setCustomUrl(String url) {
        this.customUrl = url;
    }

    /** There is no ad server behind this client: every request ends without an ad. */
    public void requestAd(app.bidding.AdRequestModel request, java.util.Map<String, String> deviceParams, lt.AdRequestCallback callback) {
        callback.onFailure(new Exception("No ad for zone " + request.zoneId));
    }
}

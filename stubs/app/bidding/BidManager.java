// Stand-in for the bid request layer of an ad SDK (renamed into app packages; not rebuilt): called members only; no bid is ever made here.
package app.bidding;

/** Makes bid results of one integration type and ad format. */
public class BidManager {
    public BiddingType type;
    public String format;

    public BidResult createResult(String adUnitId, String adUnit, AdHandler handler, String errorMessage,
                                  boolean success, BiddingType type, String format, int timeout) {
        BidResult result = new BidResult();
        result.zoneId = adUnitId;
        result.adUnit = adUnit;
        result.handler = handler;
        result.errorMessage = errorMessage;
        result.success = success;
        result.type = type;
        result.adFormat = format;
        result.timeout = timeout;
        return result;
    }
}

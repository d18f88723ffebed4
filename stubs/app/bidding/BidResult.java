// Stand-in for the bid request layer of an ad SDK (renamed into app packages; not rebuilt): called members only; no bid is ever made here.
package app.bidding;

/** A bid's outcome, sent on as an ad request for its zone. */
public class BidResult extends AdRequestModel {
    public String adUnit;
    public AdHandler handler;
    public String errorMessage;
    public boolean success;
    public BiddingType type;
    public int timeout;
}

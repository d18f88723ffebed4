// Stand-in for a part of the VAST video ad renderer of the ad SDKs (renamed into the app's packages; not rebuilt): called members only. No ad is ever loaded here.
package app.bidding;

/** A unified-bidding bid: the ad markup the renderer shows. */
public class UbBid {
    private final String adMarkup;

    public UbBid(String adMarkup) {
        this.adMarkup = adMarkup;
    }

    public String getAdMarkup() {
        return adMarkup;
    }
}

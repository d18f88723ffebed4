/*
 * Bidding modes, each carrying a short code string in its code field.
 */
package app.bidding;

public enum BiddingType {
    HEADER_BIDDING("hb"),
    IN_APP_BIDDING("b"),
    MEDIATION("m"),
    STANDALONE("s");

    public final String code;

    BiddingType(String code) {
        this.code = code;
    }

}

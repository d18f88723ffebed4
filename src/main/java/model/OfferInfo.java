package model;

/**
 * A subscription offer of the store.
 */
public final class OfferInfo {

    /** What names one offer of a product: its offer token (for the purchase flow) and offer id. */
    public static final class Key {
        public final String offerToken;
        public final String offerId;

        public Key(String offerToken, String offerId) {
            this.offerToken = offerToken;
            this.offerId = offerId;
        }
    }
}

package billing.result;

/**
 * A consumed purchase, by its product and token.
 */
public final class ConsumeResult {
    public final String productId;
    public final String purchaseToken;

    public ConsumeResult(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }
}

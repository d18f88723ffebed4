package purchase;

/**
 * A purchase the store reported for the app: its product, kind ("subs" or "inapp"), order and
 * token.
 */
public final class PurchaseInfo {
    public final String productId;
    public final String type;
    public final String orderId;
    public final String purchaseToken;

    public PurchaseInfo(String productId, String type, String orderId, String purchaseToken) {
        this.productId = productId;
        this.type = type;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }
}

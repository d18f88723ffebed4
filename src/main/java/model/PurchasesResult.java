package model;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * The purchases the store holds for the user: in-app items and subscriptions.
 */
public final class PurchasesResult {
    public final List<Purchase> inAppPurchases;
    public final List<Purchase> subsPurchases;

    public PurchasesResult(List<Purchase> inAppPurchases, List<Purchase> subsPurchases) {
        this.inAppPurchases = inAppPurchases;
        this.subsPurchases = subsPurchases;
    }
}

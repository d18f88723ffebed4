package billing;

import app.billing.BillingManager;

/**
 * A billing request: ask the store for the held purchases and hand them to the callback.
 */
public final class PurchaseQueryTask implements Runnable {
    public final BillingManager billingManager;
    public final BillingManager.PurchaseCallback callback;

    public PurchaseQueryTask(BillingManager billingManager, BillingManager.PurchaseCallback callback) {
        this.billingManager = billingManager;
        this.callback = callback;
    }

    @Override
    public void run() {
        billingManager.queryPurchases(callback);
    }
}

/*
 * Second step of the purchase query: it holds the first query's result and purchases, then
 * receives the in-app query's purchases. When the stored first result is OK, it posts k0_2 with
 * the callback and a PurchasesResult built from both lists. It then collects the token of every
 * purchase in either list that is not yet acknowledged. If there are any, it starts a new thread
 * running db_2 with the manager and those tokens.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.applovin.impl.db_2;
import com.applovin.impl.sdk.k0_2;

import common.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import model.PurchasesResult;

public final class PurchaseQueryListener implements PurchasesResponseListener {
    public final BillingManager owner;
    public final BillingResult billingResult;
    public final BillingManager.PurchaseCallback callback;
    public final List purchases;

    public PurchaseQueryListener(BillingManager billingManager, BillingResult billingResult, BillingManager.PurchaseCallback purchaseCallback, List list) {
        this.owner = billingManager;
        this.billingResult = billingResult;
        this.callback = purchaseCallback;
        this.purchases = list;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        BillingManager billingManager = this.owner;
        billingManager.getClass();
        // A non-OK first result reports BillingError.MISC through DeferredUiAction kind 0 and
        // skips both reporting and acknowledging.
        if (this.billingResult.getResponseCode() != 0) {
            BillingManager.LOG.debug("response not ok, is: " + this.billingResult.getResponseCode() + ", " + this.billingResult.getDebugMessage());
            AppContextHolder.post(new DeferredUiAction(this.callback, 0));
            return;
        }
        // The in-app list is passed first and the stored first list second.
        PurchasesResult purchasesResult = new PurchasesResult(list, this.purchases);
        AppContextHolder.post(new k0_2(2, this.callback, purchasesResult));
        // Collect tokens of purchases that still need to be acknowledged
        ArrayList list2 = new ArrayList<>();
        for (Purchase purchase : (List<Purchase>) this.purchases) {
            if (!purchase.isAcknowledged()) {
                list2.add(purchase.getPurchaseToken());
            }
        }
        for (Purchase purchase : (List<Purchase>) list) {
            if (!purchase.isAcknowledged()) {
                list2.add(purchase.getPurchaseToken());
            }
        }
        if (!list2.isEmpty()) {
            // Tokens from both lists go to one thread, and no thread starts when every purchase is
            // already acknowledged.
            new Thread(new db_2(1, billingManager, list2)).start();
        }
    }
}

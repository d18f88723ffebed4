/*
 * Stand-in for Google Play Billing Library's BillingClient (com.android.billingclient.api), called
 * members only. It is no store and takes no payment: it always answers unpaid. Its product
 * catalogue is read from the system property "billing.catalog", a JSON array of
 * {"id", "type" ("subs" or "inapp"), "period" (ISO 8601, e.g. "P1M"), "price_micros", "currency"};
 * products not in it come back unfetched. It holds no purchase unless a test's own call to
 * setTestPurchase makes one.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private static final List<Purchase> testPurchases = new CopyOnWriteArrayList<>();
    private static final List<String> testPurchaseTypes = new CopyOnWriteArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    BillingClient() {
    }

    /**
     * The context is ignored here; the real builder keeps it to reach the Play Store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: makes the stand-in report that this product was bought. */
    public static void setTestPurchase(String productId, String productType) {
        testPurchases.add(new Purchase("TEST." + testPurchases.size(), productId, "test-token-" + productId));
        testPurchaseTypes.add(productType);
    }

    /** For tests only: forgets every purchase made by setTestPurchase. */
    public static void clearTestPurchases() {
        testPurchases.clear();
        testPurchaseTypes.clear();
    }

    public void startConnection(BillingClientStateListener listener) {
        // Ready at once with OK and never disconnected, where the real client binds to the Play
        // Store service and may fail or drop.
        ready = true;
        handler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> list = new ArrayList<>();
        // Only setTestPurchase purchases of the asked type come back, where the real client
        // returns the account's purchases from Google Play.
        for (int i = 0; i < testPurchases.size(); i++) {
            if (testPurchaseTypes.get(i).equals(params.productType)) {
                list.add(testPurchases.get(i));
            }
        }
        handler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), list));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        List<QueryProductDetailsParams.Product> unfetched = new ArrayList<>();
        JSONArray catalog;
        try {
            catalog = new JSONArray(System.getProperty("billing.catalog", "[]"));
        } catch (JSONException e) {
            handler.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.ERROR, "bad catalogue: " + e.getMessage()), new QueryProductDetailsResult(found, unfetched)));
            return;
        }
        for (QueryProductDetailsParams.Product product : params.productList) {
            ProductDetails details = null;
            for (int i = 0; i < catalog.length(); i++) {
                JSONObject item = catalog.optJSONObject(i);
                if (item != null && product.productId.equals(item.optString("id")) && product.productType.equals(item.optString("type"))) {
                    details = new ProductDetails(product.productId, product.productType, item.optString("period", ""), item.optLong("price_micros"), item.optString("currency", "USD"));
                    break;
                }
            }
            if (details != null) {
                found.add(details);
            } else {
                unfetched.add(product);
            }
        }
        handler.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), new QueryProductDetailsResult(found, unfetched)));
    }

    /** No store runs here to take a payment: the flow is refused, nothing is bought. */
    public BillingResult launchBillingFlow(android.app.Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "no payment service");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = find(params.purchaseToken);
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        int code = purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        handler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(code, "")));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        Purchase purchase = find(params.purchaseToken);
        if (purchase != null) {
            int i = testPurchases.indexOf(purchase);
            testPurchases.remove(i);
            testPurchaseTypes.remove(i);
        }
        int code = purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        handler.post(() -> listener.onConsumeResponse(new BillingResult(code, ""), params.purchaseToken));
    }

    private static Purchase find(String token) {
        for (Purchase purchase : testPurchases) {
            if (purchase.getPurchaseToken().equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * The listener is kept but never called, as nothing is bought here; the real build()
         * throws when no listener was set.
         */
        public BillingClient build() {
            return new BillingClient();
        }
    }
}

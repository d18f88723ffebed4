package app.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.video.ListenerTaskRunnable;
import common.AppContextHolder;
import common.Logger2;
import model.SkuDetailInfo;

/**
 * The app's Google Play billing connection: runs requests once the store is connected, loads the
 * products' details (skuDetailInfoMap), queries the held purchases (subscriptions, then in-app
 * items; unacknowledged ones are acknowledged), starts a purchase, and consumes purchases (debug).
 */
public final class BillingManager implements PurchasesUpdatedListener {
    public static final Logger2 LOG = new Logger2("BillingManager");
    private static volatile BillingManager instance;

    /** Told how a purchase query of the app ended. */
    public interface BillingListener {
        void onNoPurchase();

        void onPurchase(Object purchaseInfo);

        void onTimeout();
    }

    /** Told the held purchases (subscriptions and in-app items), or why they could not be had. */
    public interface PurchaseCallback {
        void onSuccess(model.PurchasesResult result);

        void onFailure(billing.BillingError error);
    }

    /** Told whether acknowledging a purchase (by its token) succeeded. */
    public interface AcknowledgeCallback {
        void onResult(String purchaseToken, boolean success);
    }

    public final Context context;
    public final BillingClient billingClient;
    public final CopyOnWriteArrayList<BillingListener> listeners = new CopyOnWriteArrayList<>();
    /** The store's details of the products asked for so far, by product id. */
    public final HashMap<String, SkuDetailInfo> skuDetailInfoMap = new HashMap<>();
    /** Told the outcome of the purchase flow started last (the upgrade screen). */
    public volatile PurchasesUpdatedListener purchasesUpdatedListener;
    private final List<Runnable> pending = new ArrayList<>();
    private boolean connected;
    private boolean connecting;

    private BillingManager(Context context) {
        this.context = context.getApplicationContext();
        this.billingClient = BillingClient.newBuilder(this.context).setListener(this).enablePendingPurchases().build();
    }

    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager(AppContextHolder.application);
                }
            }
        }
        return instance;
    }

    /** Runs the request now if the store is connected, else after connecting. */
    public synchronized void enqueue(Runnable request) {
        if (connected) {
            request.run();
            return;
        }
        pending.add(request);
        if (connecting) {
            return;
        }
        connecting = true;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                List<Runnable> run;
                synchronized (BillingManager.this) {
                    connecting = false;
                    connected = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
                    if (!connected) {
                        LOG.error("Billing setup failed: " + result.getResponseCode(), null);
                        pending.clear();
                        return;
                    }
                    run = new ArrayList<>(pending);
                    pending.clear();
                }
                for (Runnable r : run) {
                    r.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                synchronized (BillingManager.this) {
                    connected = false;
                }
            }
        });
    }

    /**
     * Asks the store for the products' details, one query a product type (the store takes one type
     * a query); ProductDetailsListener chains the queries and fills skuDetailInfoMap.
     * preferredOffers maps a product id to the offer id wanted for it.
     */
    public void querySkuDetails(List<String> subsProductIds, List<String> inAppProductIds, HashMap<String, String> preferredOffers, BillingCallback callback) {
        ArrayList<QueryProductDetailsParams> params = new ArrayList<>();
        String[] types = {BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP};
        List<List<String>> ids = Arrays.asList(subsProductIds, inAppProductIds);
        for (int i = 0; i < types.length; i++) {
            List<QueryProductDetailsParams.Product> ofType = new ArrayList<>();
            for (String id : ids.get(i)) {
                ofType.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(types[i]).build());
            }
            if (!ofType.isEmpty()) {
                params.add(QueryProductDetailsParams.newBuilder().setProductList(ofType).build());
            }
        }
        if (params.isEmpty()) {
            AppContextHolder.post(new ListenerTaskRunnable(1, this, callback));
            return;
        }
        QueryProductDetailsParams first = params.remove(0);
        queryProductDetailsAsyncInternal(first, params, new ArrayList<>(), preferredOffers, callback);
    }

    public void queryProductDetailsAsyncInternal(QueryProductDetailsParams params, ArrayList remaining, ArrayList details, HashMap preferredOffers, BillingCallback callback) {
        billingClient.queryProductDetailsAsync(params, new ProductDetailsListener(this, callback, details, remaining, preferredOffers));
    }

    /** Asks for the held subscriptions, then the in-app items (InAppQueryListener, PurchaseQueryListener). */
    public void queryPurchases(PurchaseCallback callback) {
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                new InAppQueryListener(this, callback, billingClient));
    }

    /**
     * Opens the store's purchase of the product (with its chosen offer); returns the store's
     * response code. The outcome goes to the listener.
     */
    public int launchPurchase(Activity activity, SkuDetailInfo skuDetailInfo, PurchasesUpdatedListener listener) {
        purchasesUpdatedListener = listener;
        BillingFlowParams.ProductDetailsParams.Builder params = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(skuDetailInfo.productDetails);
        if (skuDetailInfo.offerKey != null) {
            params.setOfferToken(skuDetailInfo.offerKey.offerToken);
        }
        return billingClient.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(params.build())).build()).getResponseCode();
    }

    /** Consumes the purchase; ConsumeListener posts the result as DeferredResultTask kind 0 to the holder. */
    public void consume(Purchase purchase, DownloadBillingHolder holder) {
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                new ConsumeListener(holder, purchase));
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        PurchasesUpdatedListener listener = purchasesUpdatedListener;
        if (listener != null) {
            listener.onPurchasesUpdated(result, list);
        }
    }
}

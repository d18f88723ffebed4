package com.welvelix.license.ui.presenter;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.mvp.BasePresenter;
import app.task.ActionTarget;
import app.view.BaseView;
import app.view.MvpView;
import billing.BillingError;
import billing.BillingPeriod;
import billing.Price;
import billing.Sku;
import billing.SkuListConfig;
import common.AppContextHolder;
import common.Logger2;
import license.ShowTaskTask;
import ralvilin.UpgradeRunnable;
import ralvilin.UpgradeSkuFailureHandler;

/**
 * The upgrade screen's presenter: lists the sku config's products with the store's prices, shows
 * the licence the user already holds, restores purchases and starts a purchase. Everything goes
 * through the store (Google Play billing); nothing here grants a licence by itself.
 */
public class RalviLinPresenter extends BasePresenter<MvpView> implements BaseView, PurchasesUpdatedListener {
    public static final Logger2 LOG = new Logger2("RalviLinPresenter");

    public BillingClient billingClient;
    public final ArrayList<Sku> skus = new ArrayList<>();
    public final HashMap<String, ProductDetails> productDetails = new HashMap<>();

    private static final class ConfigItem {
        String id;
        String type;
        String period;
        int freeTrialDays;
        double discount;
    }

    @Override
    public void onPresenterDestroyed() {
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /** Reads the sku config, then loads the products' prices from the store. */
    @Override
    public void showStatus(String skuConfigJson, boolean fromSettings) {
        MvpView view = this.view;
        if (view == null) {
            return;
        }
        ArrayList<ConfigItem> items = new ArrayList<>();
        String recommendedId;
        try {
            JSONObject config = new JSONObject(skuConfigJson);
            recommendedId = config.optString("recommended_iab_item_id", null);
            JSONArray array = config.getJSONArray("iab_product_items");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                ConfigItem item = new ConfigItem();
                item.id = o.getString("product_item_id");
                item.type = "subs".equals(o.optString("iab_item_type")) ? "subs" : "iap";
                item.period = o.optString("subscription_period", null);
                item.freeTrialDays = o.optBoolean("support_free_trial") ? o.optInt("free_trial_days") : 0;
                item.discount = o.optDouble("discount_percent", 0);
                items.add(item);
            }
        } catch (JSONException e) {
            LOG.error("Bad sku config", e);
            new UpgradeSkuFailureHandler(this, fromSettings).onLoadSkuFailed(BillingError.ERROR);
            return;
        }
        view.showEmpty();
        connect(view.getContext(), () -> queryProducts(items, recommendedId, fromSettings));
    }

    private void connect(Context context, Runnable then) {
        if (billingClient != null && billingClient.isReady()) {
            then.run();
            return;
        }
        billingClient = BillingClient.newBuilder(context.getApplicationContext()).setListener(this)
                .enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    then.run();
                } else {
                    new UpgradeSkuFailureHandler(RalviLinPresenter.this, false).onLoadSkuFailed(BillingError.BILLING_UNAVAILABLE);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void queryProducts(ArrayList<ConfigItem> items, String recommendedId, boolean fromSettings) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (ConfigItem item : items) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(item.id)
                    .setProductType("subs".equals(item.type) ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP)
                    .build());
        }
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (result, detailsResult) -> {
                    UpgradeSkuFailureHandler handler = new UpgradeSkuFailureHandler(this, fromSettings);
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK
                            || detailsResult.getProductDetailsList().isEmpty()) {
                        handler.onLoadSkuFailed(result.getResponseCode() == BillingClient.BillingResponseCode.OK
                                ? BillingError.ITEM_UNAVAILABLE : BillingError.ERROR);
                        return;
                    }
                    skus.clear();
                    productDetails.clear();
                    SkuListConfig listConfig = new SkuListConfig();
                    for (ConfigItem item : items) {
                        for (ProductDetails details : detailsResult.getProductDetailsList()) {
                            if (details.getProductId().equals(item.id)) {
                                productDetails.put(item.id, details);
                                if (item.id.equals(recommendedId)) {
                                    listConfig.recommendedIndex = skus.size();
                                }
                                skus.add(toSku(item, details));
                            }
                        }
                    }
                    listConfig.showUnitPrice = skus.size() > 1;
                    MvpView view = this.view;
                    if (view != null) {
                        AppContextHolder.post(new UpgradeRunnable(handler, view, new ArrayList<>(skus), listConfig, true));
                    }
                });
    }

    private static Sku toSku(ConfigItem item, ProductDetails details) {
        ProductDetails.PricingPhase phase;
        String offerToken = null;
        if (details.getSubscriptionOfferDetails() != null && !details.getSubscriptionOfferDetails().isEmpty()) {
            ProductDetails.SubscriptionOfferDetails offer = details.getSubscriptionOfferDetails().get(0);
            offerToken = offer.getOfferToken();
            phase = offer.getPricingPhases().getPricingPhaseList().get(0);
            Sku sku = new Sku(item.id, item.type, new Sku.PriceInfo(
                    new Price(phase.getPriceCurrencyCode(), phase.getPriceAmountMicros() / 1_000_000d),
                    BillingPeriod.parse(item.period)), item.discount, item.freeTrialDays);
            sku.offerToken = offerToken;
            return sku;
        }
        ProductDetails.OneTimePurchaseOfferDetails once = details.getOneTimePurchaseOfferDetails();
        return new Sku(item.id, item.type, new Sku.PriceInfo(
                new Price(once.getPriceCurrencyCode(), once.getPriceAmountMicros() / 1_000_000d),
                new BillingPeriod(BillingPeriod.Unit.LIFETIME, 1)), item.discount, item.freeTrialDays);
    }

    /** Restore (true: the user asked, a miss is told) or a quiet check of the held purchases. */
    @Override
    public void setLoading(boolean restore) {
        loadPurchases(restore);
    }

    /**
     * Asks the store for the held subscriptions and in-app items; one of this screen's products
     * shows as the user's licence.
     */
    public void loadPurchases(boolean restore) {
        MvpView view = this.view;
        if (view == null) {
            return;
        }
        connect(view.getContext(), () -> billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (subsResult, subs) -> billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                        (iapResult, iaps) -> onPurchases(restore, subsResult, subs, iaps))));
    }

    private void onPurchases(boolean restore, BillingResult result, List<Purchase> subs, List<Purchase> iaps) {
        MvpView view = this.view;
        if (view == null) {
            return;
        }
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            if (restore) {
                view.onEvent(ActionTarget.BILLING_SERVICE_AVAILABLE);
            }
            return;
        }
        List<Purchase> all = new ArrayList<>(subs);
        all.addAll(iaps);
        for (Purchase purchase : all) {
            for (String productId : purchase.getProducts()) {
                if (productDetails.containsKey(productId)) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("product_item_id", productId);
                        json.put("purchase_token", purchase.getPurchaseToken());
                    } catch (JSONException e) {
                        LOG.error(null, e);
                    }
                    view.onSelect(new ShowTaskTask(subs.contains(purchase) ? 1 : 2, json));
                    return;
                }
            }
        }
        if (restore) {
            view.onEvent(ActionTarget.OTHER);
        }
    }

    /** Opens the store's purchase of the sku. */
    @Override
    public void purchase(Sku sku) {
        MvpView view = this.view;
        if (view == null || sku == null) {
            return;
        }
        ProductDetails details = productDetails.get(sku.skuId);
        view.showPreparingPurchase();
        if (details == null || billingClient == null) {
            view.onClose();
            view.setPosition(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE);
            return;
        }
        BillingFlowParams.ProductDetailsParams.Builder params = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details);
        if (sku.offerToken != null) {
            params.setOfferToken(sku.offerToken);
        }
        BillingResult result = billingClient.launchBillingFlow((Activity) view.getContext(),
                BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(params.build())).build());
        view.onClose();
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            view.setPosition(result.getResponseCode());
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        MvpView view = this.view;
        if (view == null) {
            return;
        }
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            view.showConfirmingPurchase();
            loadPurchases(false);
            view.hideProgress();
        } else if (result.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
            view.setPosition(result.getResponseCode());
        }
    }
}

/*
 * showStatus parses the sku config JSON into ConfigItems, clears the view and queues a store query
 * split into subscription ids and in-app ids. The query's callback keeps, in config order, each
 * product that the store priced as a Sku in the shared skus list, and then posts a copy together
 * with a SkuListConfig. loadPurchases queries the purchases the user holds, and onPurchases
 * matches them against that same skus list, so a licence is found only after a product load has
 * filled skus. purchase launches the billing flow with this presenter as the listener, and
 * onPurchasesUpdated queries the held purchases again after a successful buy.
 */
package com.welvelix.license.ui.presenter;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.billing.BillingCallback;
import app.billing.BillingManager;
import app.mvp.BasePresenter;
import app.task.ActionTarget;
import app.view.BaseView;
import app.view.MvpView;
import billing.BillingError;
import billing.BillingPeriod;
import billing.PurchaseQueryTask;
import billing.Sku;
import billing.SkuListConfig;
import common.AppContextHolder;
import common.Logger2;
import license.ShowTaskTask;
import model.PurchasesResult;
import model.SkuDetailInfo;
import ralvilin.UpgradeRunnable;
import ralvilin.UpgradeSkuFailureHandler;

/**
 * The upgrade screen's presenter: lists the sku config's products with the store's prices, shows
 * the licence the user already holds, restores purchases and starts a purchase. Everything goes
 * through the store (Google Play billing, by the app's BillingManager); nothing here grants a
 * licence by itself.
 */
public class RalviLinPresenter extends BasePresenter<MvpView> implements BaseView, PurchasesUpdatedListener {
    public static final Logger2 LOG = new Logger2("RalviLinPresenter");

    public final BillingManager billing = BillingManager.getInstance();
    public final ArrayList<Sku> skus = new ArrayList<>();

    /**
     * One entry of iab_product_items: type is reduced to "subs" or "iap", period is the raw
     * subscription_period string, freeTrialDays is 0 unless support_free_trial is true, and
     * discount defaults to 0.
     */
    private static final class ConfigItem {
        String id;
        String type;
        String period;
        int freeTrialDays;
        double discount;
    }

    @Override
    public void onPresenterDestroyed() {
        // The listener is cleared only while it still points at this presenter, so a listener set
        // later by someone else stays in place.
        if (billing.purchasesUpdatedListener == this) {
            billing.purchasesUpdatedListener = null;
        }
    }

    /** Reads the sku config, then loads the products' prices from the store. */
    @Override
    public void showStatus(String skuConfigJson, boolean fromSettings) {
        // A local copy of view, so a detach during the method cannot null it between the check and
        // its use.
        MvpView view = this.view;
        if (view == null) {
            return;
        }
        ArrayList<ConfigItem> items = new ArrayList<>();
        String recommendedId;
        try {
            JSONObject config = new JSONObject(skuConfigJson);
            // With a null fallback, a missing key leaves recommendedId null, and no item is then
            // marked as recommended.
            recommendedId = config.optString("recommended_iab_item_id", null);
            JSONArray array = config.getJSONArray("iab_product_items");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                ConfigItem item = new ConfigItem();
                item.id = o.getString("product_item_id");
                // Any type other than "subs", including a missing key, counts as an in-app item.
                item.type = "subs".equals(o.optString("iab_item_type")) ? "subs" : "iap";
                item.period = o.optString("subscription_period", null);
                // For example, support_free_trial true with free_trial_days 7 stores 7; with
                // support_free_trial false the days are ignored and 0 is stored.
                item.freeTrialDays = o.optBoolean("support_free_trial") ? o.optInt("free_trial_days") : 0;
                item.discount = o.optDouble("discount_percent", 0);
                items.add(item);
            }
        } catch (JSONException e) {
            // Input that isn't JSON, or that lacks iab_product_items or a product_item_id, ends
            // here: nothing is queried and the handler gets BillingError.ERROR.
            LOG.error("Bad sku config", e);
            new UpgradeSkuFailureHandler(this, fromSettings).onLoadSkuFailed(BillingError.ERROR);
            return;
        }
        // This runs before the query, which completes later, so the view stays in this state while
        // the prices load.
        view.showEmpty();
        queryProducts(items, recommendedId, fromSettings);
    }

    private void queryProducts(ArrayList<ConfigItem> items, String recommendedId, boolean fromSettings) {
        List<String> subsIds = new ArrayList<>();
        List<String> inAppIds = new ArrayList<>();
        for (ConfigItem item : items) {
            ("subs".equals(item.type) ? subsIds : inAppIds).add(item.id);
        }
        UpgradeSkuFailureHandler handler = new UpgradeSkuFailureHandler(this, fromSettings);
        // The query is queued on the billing manager, so the callback below runs after showStatus
        // has returned.
        billing.enqueue(() -> billing.querySkuDetails(subsIds, inAppIds, new HashMap<>(), new BillingCallback() {
            @Override
            public void onResult(Map<String, SkuDetailInfo> skuDetails) {
                // skus is rebuilt on each result, so a second load replaces the first instead of
                // adding to it.
                skus.clear();
                SkuListConfig listConfig = new SkuListConfig();
                for (ConfigItem item : items) {
                    SkuDetailInfo info = skuDetails.get(item.id);
                    if (info != null) {
                        // recommendedIndex counts positions in skus, not in the config: for config
                        // [A, B, C] with B recommended and A unknown to the store, B lands at
                        // index 0.
                        if (item.id.equals(recommendedId)) {
                            listConfig.recommendedIndex = skus.size();
                        }
                        // The store's billing period is used when it gives one; the config's
                        // period string is parsed only as a fallback.
                        skus.add(new Sku(item.id, item.type, new Sku.PriceInfo(info.price,
                                info.billingPeriod != null ? info.billingPeriod : BillingPeriod.parse(item.period)),
                                item.discount, item.freeTrialDays));
                    }
                }
                // If the store knows none of the configured ids, the failure handler gets
                // ITEM_UNAVAILABLE instead of the view getting an empty list.
                if (skus.isEmpty()) {
                    handler.onLoadSkuFailed(BillingError.ITEM_UNAVAILABLE);
                    return;
                }
                // Unit prices are shown only when at least two products are listed.
                listConfig.showUnitPrice = skus.size() > 1;
                MvpView view = RalviLinPresenter.this.view;
                if (view != null) {
                    // A copy of skus is posted, so a later rebuild of the shared list does not
                    // change what the runnable hands to the view.
                    AppContextHolder.post(new UpgradeRunnable(handler, view, new ArrayList<>(skus), listConfig, true));
                }
            }

            @Override
            public void onFailure() {
                // A failed query maps to the generic ERROR, unlike a result that matches no
                // product.
                handler.onLoadSkuFailed(BillingError.ERROR);
            }
        }));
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
        billing.enqueue(new PurchaseQueryTask(billing, new BillingManager.PurchaseCallback() {
            @Override
            public void onSuccess(PurchasesResult result) {
                onPurchases(restore, result.subsPurchases, result.inAppPurchases);
            }

            @Override
            public void onFailure(BillingError error) {
                MvpView view = RalviLinPresenter.this.view;
                // A failed query reaches the view only on a restore the user asked for; a quiet
                // check fails silently.
                if (restore && view != null) {
                    view.onEvent(ActionTarget.BILLING_SERVICE_AVAILABLE);
                }
            }
        }));
    }

    private void onPurchases(boolean restore, List<Purchase> subs, List<Purchase> iaps) {
        MvpView view = this.view;
        if (view == null) {
            return;
        }
        // Subscriptions come first, so when both lists hold a listed product, the subscription is
        // the one reported.
        List<Purchase> all = new ArrayList<>(subs);
        all.addAll(iaps);
        for (Purchase purchase : all) {
            // A purchase can carry several product ids; the first one that is in skus is reported,
            // and the scan ends there.
            for (String productId : purchase.getProducts()) {
                if (isListed(productId)) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("product_item_id", productId);
                        json.put("purchase_token", purchase.getPurchaseToken());
                    } catch (JSONException e) {
                        // A put failure is only logged, and the partly filled object still goes to
                        // the view.
                        LOG.error(null, e);
                    }
                    // 1 marks a purchase from the subscription list, and 2 marks one from the
                    // in-app list.
                    view.onSelect(new ShowTaskTask(subs.contains(purchase) ? 1 : 2, json));
                    return;
                }
            }
        }
        // When no held purchase matches a listed product, the view is told only on a restore.
        if (restore) {
            view.onEvent(ActionTarget.OTHER);
        }
    }

    /**
     * This is a linear scan over skus, which is empty until a product load succeeds, so before
     * that no purchase matches.
     */
    private boolean isListed(String productId) {
        for (Sku sku : skus) {
            if (sku.skuId.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the store's purchase of the sku. */
    @Override
    public void purchase(Sku sku) {
        MvpView view = this.view;
        if (view == null || sku == null) {
            return;
        }
        // Details come from the billing manager's map keyed by sku id; a sku with no entry there
        // is reported to the view as ITEM_UNAVAILABLE, and nothing is launched.
        SkuDetailInfo info = billing.skuDetailInfoMap.get(sku.skuId);
        view.showPreparingPurchase();
        if (info == null) {
            view.onClose();
            view.setPosition(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE);
            return;
        }
        // The view's context is cast to Activity, so the view must be hosted in one; this
        // presenter is passed to receive the purchase result.
        int code = billing.launchPurchase((Activity) view.getContext(), info, this);
        view.onClose();
        // OK only means the flow was launched; the outcome arrives later in onPurchasesUpdated.
        if (code != BillingClient.BillingResponseCode.OK) {
            view.setPosition(code);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        MvpView view = this.view;
        if (view == null) {
            return;
        }
        // The licence shown after a purchase comes from a fresh query of the held purchases, made
        // as a quiet check, not from this callback's list.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            view.showConfirmingPurchase();
            loadPurchases(false);
            view.hideProgress();
        } else if (result.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
            view.setPosition(result.getResponseCode());
        }
    }
}

/*
 * Handles product details answers for a chain of queries and turns the collected products into
 * SkuDetailInfo entries in the owning BillingManager's skuDetailInfoMap. Each response appends its
 * products to the shared details list. While params still holds query batches, the next batch is
 * taken from the front and run through queryProductDetailsAsyncInternal with the same lists, map
 * and callback, so the last response does the parsing. A non-OK response at any step posts l0_2
 * with the callback and stops the chain. After parsing, a ListenerTaskRunnable is posted for the
 * callback.
 */
package app.billing;

import analytics.SettingsRequestCallback;

import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.applovin.impl.sdk.l0_2;
import com.google.android.gms.common.util.CollectionUtils;

import common.AppContextHolder;
import common.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import billing.BillingPeriod;
import billing.Price;

import model.OfferInfo;
import model.SkuDetailInfo;

import app.video.ListenerTaskRunnable;

public final class ProductDetailsListener implements ProductDetailsResponseListener {
    public final BillingManager owner;
    public final BillingCallback listener;
    /**
     * Products gathered from every response so far, shared with the later listeners in the chain.
     */
    public final ArrayList details;
    /**
     * Query batches still to run; each step removes the first one.
     */
    public final ArrayList params;
    /**
     * Maps a product id to a preferred offer id. An empty or absent value means any offer id is
     * acceptable.
     */
    public final HashMap preferredOffers;

    public ProductDetailsListener(BillingManager billingManager, BillingCallback skuDetailsCallback, ArrayList arrayList, ArrayList arrayList2, HashMap hashMap) {
        this.owner = billingManager;
        this.listener = skuDetailsCallback;
        this.details = arrayList;
        this.params = arrayList2;
        this.preferredOffers = hashMap;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result) {
        Logger2 logger = BillingManager.LOG;
        int responseCode = billingResult.getResponseCode();
        BillingCallback skuDetailsCallback = this.listener;
        if (responseCode != 0) {
            // On failure nothing is parsed, including products gathered in earlier steps.
            logger.error(SettingsRequestCallback.newBuilder(responseCode, "responseCode is not OK, is ", ", message:").append(billingResult.getDebugMessage()).toString(), null);
            AppContextHolder.post(new l0_2(skuDetailsCallback, 1));
            return;
        }
        List list = result.getProductDetailsList();
        // Products the store could not return are only logged; the rest are still used.
        if (!result.getUnfetchedProductList().isEmpty()) {
            StringBuilder sb = new StringBuilder("queryProductDetailsAsyncInternal unfetchedProductList: ");
            sb.append(result.getUnfetchedProductList());
            logger.error(sb.toString(), null);
        }
        StringBuilder sb3 = new StringBuilder("==> call queryProductDetailsAsyncInternal method, productDetailsList :");
        sb3.append(list);
        logger.debug(sb3.toString());
        ArrayList arrayList = this.details;
        arrayList.addAll(list);
        ArrayList arrayList2 = this.params;
        boolean isEmpty = arrayList2.isEmpty();
        BillingManager billingManager = this.owner;
        HashMap hashMap = this.preferredOffers;
        // Pending query batches are run one after another; results are parsed once all are done
        if (!isEmpty) {
            QueryProductDetailsParams productDetailsParams = (QueryProductDetailsParams) arrayList2.get(0);
            // Removing the batch before the call means each batch runs once, and an emptied list
            // ends the chain.
            arrayList2.remove(0);
            billingManager.queryProductDetailsAsyncInternal(productDetailsParams, arrayList2, arrayList, hashMap, skuDetailsCallback);
            return;
        }
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ProductDetails productDetails = (ProductDetails) arrayList.get(i);
            String productId = productDetails.getProductId();
            // The preferred offer id for this product, or null when none is set.
            String str = (String) hashMap.get(productId);
            SkuDetailInfo skuDetailInfo = null;
            if (productDetails.getProductType().equalsIgnoreCase("subs")) {
                List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
                if (!CollectionUtils.isEmpty(subscriptionOfferDetails)) {
                    // With exactly one offer, neither the preference nor the offer id is checked.
                    // That offer's first phase with a price above zero supplies the price and
                    // period, and free trials or intro prices are not recorded.
                    if (subscriptionOfferDetails.size() == 1) {
                        ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails2 = subscriptionOfferDetails.get(0);
                        String offerToken = subscriptionOfferDetails2.getOfferToken();
                        String offerId = subscriptionOfferDetails2.getOfferId();
                        // The first paid phase gives the price
                        for (ProductDetails.PricingPhase pricingPhase : subscriptionOfferDetails2.getPricingPhases().getPricingPhaseList()) {
                            if (pricingPhase.getPriceAmountMicros() > 0L) {
                                // Micros become units by dividing by one million; for example,
                                // 4990000 gives 4.99. The arithmetic is done in float.
                                double price = pricingPhase.getPriceAmountMicros() * 1.0F / 1E06F;
                                Price basePrice = new Price(pricingPhase.getPriceCurrencyCode(), price);
                                OfferInfo.Key offerKey = new OfferInfo.Key(offerToken, offerId);
                                // This break keeps the first paid phase, and later phases are not
                                // read.
                                skuDetailInfo = new SkuDetailInfo(basePrice, BillingPeriod.parse(pricingPhase.getBillingPeriod()), productDetails, offerKey);
                                break;
                            }
                        }
                    } else {
                        // With several offers, an offer is skipped when a preferred id is set and
                        // differs from it, or when its offer id is empty (logged as the default
                        // offer). The first offer passing both checks is the only one parsed.
                        // Example: a preferred id "trial7" with offers whose ids are null, "intro"
                        // and "trial7" skips the first two and parses the third.
                        for (ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails3 : subscriptionOfferDetails) {
                            String offerToken2 = subscriptionOfferDetails3.getOfferToken();
                            String offerId2 = subscriptionOfferDetails3.getOfferId();
                            if (!TextUtils.isEmpty(str) && !str.equals(offerId2)) {
                                logger.debug("Not prefer id offer id:" + str + ", check next.");
                                continue;
                            }
                            if (TextUtils.isEmpty(offerId2)) {
                                logger.debug("OfferId is null, default offer, find next offer");
                                continue;
                            }
                            OfferInfo.Key offerKey = new OfferInfo.Key(offerToken2, offerId2);
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("==> SubscriptionOfferDetails, BasePlanId:");
                            sb2.append(subscriptionOfferDetails3.getBasePlanId());
                            sb2.append("  offerId:");
                            sb2.append(offerId2);
                            sb2.append(" offerToken:");
                            sb2.append(offerToken2);
                            logger.debug(sb2.toString());
                            Price basePrice = null;
                            // Each offer starts from empty values, so nothing carries over from a
                            // skipped offer.
                            BillingPeriod basePeriod = null;
                            boolean hasFreeTrial = false;
                            BillingPeriod freeTrialPeriod = null;
                            boolean hasIntroPrice = false;
                            BillingPeriod introPeriod = null;
                            Price introPrice = null;
                            int introCycleCount = 0;
                            // Each phase is sorted by price and recurrence mode. A paid phase in
                            // mode 2 gives the intro price, period and cycle count. A paid phase
                            // in mode 1 gives the base price and period. A free phase of exactly
                            // one cycle marks a free trial. Paid phases in other modes and free
                            // phases of other cycle counts are ignored, and a later phase of the
                            // same kind overwrites an earlier one.
                            for (ProductDetails.PricingPhase pricingPhase2 : subscriptionOfferDetails3.getPricingPhases().getPricingPhaseList()) {
                                if (pricingPhase2.getPriceAmountMicros() > 0L) {
                                    double price = pricingPhase2.getPriceAmountMicros() * 1.0F / 1E06F;
                                    if (pricingPhase2.getRecurrenceMode() == 2) {
                                        introPrice = new Price(pricingPhase2.getPriceCurrencyCode(), price);
                                        logger.debug("skuId: " + productDetails.getProductId() + ", pricingPhase cycle count: " + pricingPhase2.getBillingCycleCount() + ", FormattedPrice: " + pricingPhase2.getFormattedPrice() + ", BillingPeriod: " + pricingPhase2.getBillingPeriod() + ", price: " + price + ", currency: " + pricingPhase2.getPriceCurrencyCode());
                                        introPeriod = BillingPeriod.parse(pricingPhase2.getBillingPeriod());
                                        introCycleCount = pricingPhase2.getBillingCycleCount();
                                        hasIntroPrice = true;
                                    } else if (pricingPhase2.getRecurrenceMode() == 1) {
                                        basePrice = new Price(pricingPhase2.getPriceCurrencyCode(), price);
                                        basePeriod = BillingPeriod.parse(pricingPhase2.getBillingPeriod());
                                    }
                                } else if (pricingPhase2.getBillingCycleCount() == 1) {
                                    freeTrialPeriod = BillingPeriod.parse(pricingPhase2.getBillingPeriod());
                                    hasFreeTrial = true;
                                }
                            }
                            // An offer with no paid mode 1 phase yields no entry for this product,
                            // and the loop still stops after it.
                            if (basePrice == null) {
                                logger.error("No basic price info", null);
                            } else {
                                skuDetailInfo = new SkuDetailInfo(basePrice, basePeriod, productDetails, offerKey, hasFreeTrial, freeTrialPeriod, hasIntroPrice, introPeriod, introPrice, introCycleCount);
                            }
                            // Only the first usable offer is considered
                            break;
                        }
                    }
                }
            } else {
                // Non-subscription products use the one-time offer with a lifetime period and no
                // offer key. A product without a one-time offer gets no entry.
                ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();
                if (oneTimePurchaseOfferDetails != null) {
                    double price = oneTimePurchaseOfferDetails.getPriceAmountMicros() * 1.0F / 1E06F;
                    Price oneTimePrice = new Price(oneTimePurchaseOfferDetails.getPriceCurrencyCode(), price);
                    BillingPeriod lifetimePeriod = new BillingPeriod(BillingPeriod.Unit.LIFETIME, 0);
                    skuDetailInfo = new SkuDetailInfo(oneTimePrice, lifetimePeriod, productDetails, null);
                }
            }
            StringBuilder sb4 = new StringBuilder("productId: ");
            sb4.append(productId);
            sb4.append(", skuDetailInfo: ");
            sb4.append(skuDetailInfo);
            logger.debug(sb4.toString());
            // Only products with a non-empty id and parsed info are stored, and an existing entry
            // for the same id is overwritten.
            if (!TextUtils.isEmpty(productId) && skuDetailInfo != null) {
                billingManager.skuDetailInfoMap.put(productId, skuDetailInfo);
            }
        }
        // Posted once, after the final response has been parsed.
        AppContextHolder.post(new ListenerTaskRunnable(1, billingManager, skuDetailsCallback));
    }
}

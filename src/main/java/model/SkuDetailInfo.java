package model;

import billing.BillingPeriod;
import billing.Price;

import com.android.billingclient.api.ProductDetails;

/**
 * The store's details of one product as the billing manager parsed them: the regular price and
 * period, the store's product (for the purchase flow), the chosen offer (null for a one-time
 * product), and a subscription offer's free trial and intro price.
 */
public final class SkuDetailInfo {
    public final Price price;
    public final BillingPeriod billingPeriod;
    public final ProductDetails productDetails;
    public final OfferInfo.Key offerKey;
    public final boolean hasFreeTrial;
    public final BillingPeriod freeTrialPeriod;
    public final boolean hasIntroPrice;
    public final BillingPeriod introPeriod;
    public final Price introPrice;
    public final int introCycleCount;

    public SkuDetailInfo(Price price, BillingPeriod billingPeriod, ProductDetails productDetails, OfferInfo.Key offerKey) {
        this(price, billingPeriod, productDetails, offerKey, false, null, false, null, null, 0);
    }

    public SkuDetailInfo(Price price, BillingPeriod billingPeriod, ProductDetails productDetails, OfferInfo.Key offerKey, boolean hasFreeTrial, BillingPeriod freeTrialPeriod, boolean hasIntroPrice, BillingPeriod introPeriod, Price introPrice, int introCycleCount) {
        this.price = price;
        this.billingPeriod = billingPeriod;
        this.productDetails = productDetails;
        this.offerKey = offerKey;
        this.hasFreeTrial = hasFreeTrial;
        this.freeTrialPeriod = freeTrialPeriod;
        this.hasIntroPrice = hasIntroPrice;
        this.introPeriod = introPeriod;
        this.introPrice = introPrice;
        this.introCycleCount = introCycleCount;
    }
}

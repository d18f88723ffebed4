package billing;

/**
 * One product of the upgrade screen, from the sku config and the store's price: id, kind
 * ("subs" or "iap"), price and period, offered discount and free trial days.
 */
public final class Sku {
    public static final class PriceInfo {
        public final Price price;
        public final BillingPeriod billingPeriod;

        public PriceInfo(Price price, BillingPeriod billingPeriod) {
            this.price = price;
            this.billingPeriod = billingPeriod;
        }
    }

    public final String skuId;
    public final String type;
    public final PriceInfo priceInfo;
    public final double discountRatio;
    public final int freeTrialDays;

    public Sku(String skuId, String type, PriceInfo priceInfo, double discountRatio, int freeTrialDays) {
        this.skuId = skuId;
        this.type = type;
        this.priceInfo = priceInfo;
        this.discountRatio = discountRatio;
        this.freeTrialDays = freeTrialDays;
    }

    public boolean isSubscription() {
        return "subs".equals(type);
    }

    public boolean hasFreeTrial() {
        return freeTrialDays > 0;
    }
}

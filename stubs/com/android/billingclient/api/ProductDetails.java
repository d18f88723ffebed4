/* Stand-in for Google Play Billing Library (com.android.billingclient.api), called members only. */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * Builds one product's details from plain values, with a single regular-price phase: a
 * subscription gets a list of one base-plan offer and no one-time details, and any other type gets
 * the reverse.
 */
public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    ProductDetails(String productId, String productType, String billingPeriod, long priceAmountMicros, String currencyCode) {
        this.productId = productId;
        this.productType = productType;
        PricingPhase phase = new PricingPhase(priceAmountMicros, currencyCode, billingPeriod);
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            subscriptionOfferDetails = Collections.singletonList(new SubscriptionOfferDetails(productId, phase));
            oneTimePurchaseOfferDetails = null;
        } else {
            subscriptionOfferDetails = null;
            oneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails(phase);
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String basePlanId, PricingPhase phase) {
            this.basePlanId = basePlanId;
            this.pricingPhases = new PricingPhases(Collections.singletonList(phase));
        }

        public String getOfferToken() {
            // Made up from the base plan id, for example "premium:base"; the library returns an
            // opaque token from Play.
            return basePlanId + ":base";
        }

        /** The base plan's own offer has no id. */
        public String getOfferId() {
            return null;
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String billingPeriod;

        PricingPhase(long priceAmountMicros, String priceCurrencyCode, String billingPeriod) {
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.billingPeriod = billingPeriod;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        /** 1: infinite recurring, the plan's regular price. */
        public int getRecurrenceMode() {
            return 1;
        }

        public int getBillingCycleCount() {
            return 0;
        }

        public String getFormattedPrice() {
            // Gives the currency code and two decimals, so 4990000 micros in USD gives "USD 4.99";
            // the library returns a price that Play has already formatted for the user's locale.
            return String.format(java.util.Locale.US, "%s %.2f", priceCurrencyCode, priceAmountMicros / 1e6);
        }
    }

    public static final class OneTimePurchaseOfferDetails {
        private final PricingPhase phase;

        OneTimePurchaseOfferDetails(PricingPhase phase) {
            this.phase = phase;
        }

        public long getPriceAmountMicros() {
            return phase.getPriceAmountMicros();
        }

        public String getPriceCurrencyCode() {
            return phase.getPriceCurrencyCode();
        }

        public String getFormattedPrice() {
            return phase.getFormattedPrice();
        }
    }
}

/*
 * Builds the display strings of the upgrade screens from a BillingPeriod and a Sku. getPeriodText
 * turns a period into its length plus a pluralised unit, and getUnitPriceText appends that to a
 * price. getPurchaseTips formats the sku's price with its currency symbol, then picks the one-time
 * or the subscription text. The trial tip comes from the sku's free-trial days.
 */
package license;

import android.content.Context;

import billing.BillingPeriod;
import billing.Sku;

import java.text.DecimalFormat;
import java.util.Currency;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Texts of the upgrade screens: a period ("1 month", "Lifetime"), a price per period, and the
 * trial and purchase tips of a sku.
 */
public final class LicenseUiHelper {
    private LicenseUiHelper() {
    }

    public static String getPeriodText(Context context, BillingPeriod period) {
        // A null period counts as lifetime, so a sku without a billing period still gets a text.
        if (period == null || period.unit == BillingPeriod.Unit.LIFETIME) {
            return context.getString(R.string.lifetime);
        }
        String unit;
        switch (period.unit) {
            case DAY:
                unit = context.getResources().getQuantityString(R.plurals.license_period_day, period.length);
                break;
            case WEEK:
                unit = context.getResources().getQuantityString(R.plurals.license_period_week, period.length);
                break;
            case YEAR:
                unit = context.getResources().getQuantityString(R.plurals.license_period_year, period.length);
                break;
            // MONTH and any other unit not matched above use the month plural.
            default:
                unit = context.getResources().getQuantityString(R.plurals.license_period_month, period.length);
                break;
        }
        // For example, a period of length 3 in weeks gives "3 " followed by the week plural chosen
        // for the quantity 3.
        return period.length + " " + unit;
    }

    public static String getUnitPriceText(Context context, BillingPeriod period, String price) {
        return price + " / " + getPeriodText(context, period);
    }

    /** The trial text of a sku with a free trial, else null. */
    public static String getFirstCycleDiscountText(Context context, Sku sku) {
        if (sku == null || !sku.hasFreeTrial()) {
            return null;
        }
        return context.getString(R.string.license_free_trial_days, sku.freeTrialDays);
    }

    public static String getOfferTips(Context context, Sku sku) {
        return getFirstCycleDiscountText(context, sku);
    }

    /** What is charged and when: "then 9.99 USD / 1 month", or the one-time price. */
    public static String getPurchaseTips(Context context, Sku sku) {
        // With no sku, no price info or no price, there is no tip at all.
        if (sku == null || sku.priceInfo == null || sku.priceInfo.price == null) {
            return null;
        }
        // The currency symbol comes before the value, which always has exactly two decimals:
        // currency code USD and value 9.5 give "$9.50" in a US locale.
        String price = Currency.getInstance(sku.priceInfo.price.currencyCode).getSymbol()
                + new DecimalFormat("0.00").format(sku.priceInfo.price.value);
        // Skus that are not subscriptions get the one-time text; subscriptions get the price per
        // billing period.
        if (!sku.isSubscription()) {
            return context.getString(R.string.license_purchase_tips_once, price);
        }
        return context.getString(R.string.license_purchase_tips_subs, getUnitPriceText(context, sku.priceInfo.billingPeriod, price));
    }
}

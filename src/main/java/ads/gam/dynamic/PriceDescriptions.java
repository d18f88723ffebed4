/*
 * Static formatters for log text. describeAdUnit gives e.g. "adUnitId - u1, price - 2.5";
 * describeEstimatedPrice unwraps value, currency and precision through each wrapper's getValue.
 */
package ads.gam.dynamic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.protobuf.Waterfall;

public final class PriceDescriptions {

    public static String describeAdUnit(@NonNull Waterfall.Configuration.AdUnit adUnit) {
        return "adUnitId - " + adUnit.getAdUnitId() + ", price - " + adUnit.getPrice();
    }

    public static String describeEstimatedPrice(@Nullable Waterfall.Result.EstimatedPrice estimatedPrice) {
        // A null price gives a fixed text instead of throwing.
        if (estimatedPrice == null) {
            return "estimated price - null";
        }

        return "estimated price - "
                + estimatedPrice.getValue().getValue() + " "
                + estimatedPrice.getCurrency().getValue()
                + ", precision - " + estimatedPrice.getPrecision().getValue();
    }
}

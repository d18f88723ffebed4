/*
 * Immutable pair of an optional estimated price and a non-null label; both fields are public and
 * final, so readers access them directly.
 */
package ads.gam.dynamic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.protobuf.Waterfall;

public final class PriceInfo {

    @Nullable
    public final Waterfall.Result.EstimatedPrice estimatedPrice;

    @NonNull
    public final String label;

    public PriceInfo(
            @Nullable Waterfall.Result.EstimatedPrice estimatedPrice,
            @NonNull String label) {
        this.estimatedPrice = estimatedPrice;
        this.label = label;
    }
}

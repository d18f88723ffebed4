/*
 * Produces a log text for a loaded ad only when get is called, e.g. "onAdLoaded (adUnitId - u1,
 * price - 2.5, estimated price - null)" when no estimated price was given.
 */
package ads.gam.dynamic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callbacks.EventNames;

import functional.Supplier;

import io.bidmachine.protobuf.Waterfall;

public final class OnAdLoadedMessage implements Supplier {

    public final Ad2 ad;

    public final Waterfall.Result.EstimatedPrice price;

    public OnAdLoadedMessage(
            @NonNull Ad2 ad,
            @Nullable Waterfall.Result.EstimatedPrice price) {
        this.ad = ad;
        this.price = price;
    }

    @Override
    public final Object get() {
        return EventNames.concatParts("onAdLoaded (",
                PriceDescriptions.describeAdUnit(ad.adUnit), ", ",
                PriceDescriptions.describeEstimatedPrice(price), ")");
    }
}

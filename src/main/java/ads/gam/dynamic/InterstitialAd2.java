/*
 * Subclass of FullscreenAd for interstitials; InterstitialLoader accepts a reserved ad only if it
 * is of this type, and the constructor passes everything straight through.
 */
package ads.gam.dynamic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public abstract class InterstitialAd2 extends FullscreenAd {

    public InterstitialAd2(
            @NonNull AdContext context,
            @Nullable AdContext2 impressionListener,
            @NonNull AdsFormat adsFormat,
            @NonNull Waterfall.Configuration.AdUnit adUnit,
            @NonNull WaterfallLoader.AdUnitListener params) {
        super(context, impressionListener, adsFormat, adUnit, params);
    }
}

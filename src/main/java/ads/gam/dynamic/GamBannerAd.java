/*
 * Abstract Ad2 variant for banners that exposes its rendered AdManagerAdView through getAdView
 * instead of a show step; the constructor forwards every argument unchanged to Ad2.
 */
package ads.gam.dynamic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public abstract class GamBannerAd extends Ad2 {

    public GamBannerAd(
            @NonNull AdContext context,
            @Nullable AdContext2 impressionListener,
            @NonNull AdsFormat adsFormat,
            @NonNull Waterfall.Configuration.AdUnit adUnit,
            @NonNull WaterfallLoader.AdUnitListener params) {
        super(context, impressionListener, adsFormat, adUnit, params);
    }

    /**
     * May return null, so a caller has to check before adding the view to a layout.
     */
    @Nullable
    public abstract AdManagerAdView getAdView();
}

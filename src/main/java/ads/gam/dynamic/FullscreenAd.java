/*
 * Abstract base for ads shown over a whole screen; it adds a show step that takes an Activity and
 * the request's AdHandle, and passes every constructor argument unchanged to Ad2.
 */
package ads.gam.dynamic;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

public abstract class FullscreenAd extends Ad2 {

    /**
     * Implementations may throw any Throwable, so callers of show have to handle failures
     * themselves.
     */
    public abstract void show(
            @NonNull Activity activity,
            @NonNull AdHandle request) throws Throwable;

    public FullscreenAd(
            @NonNull AdContext context,
            @Nullable AdContext2 impressionListener,
            @NonNull AdsFormat adsFormat,
            @NonNull Waterfall.Configuration.AdUnit adUnit,
            @NonNull WaterfallLoader.AdUnitListener params) {
        super(context, impressionListener, adsFormat, adUnit, params);
    }
}

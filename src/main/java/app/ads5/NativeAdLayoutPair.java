/*
 * Pairs a native ad layout resource with its placeholder layout. inflatePlaceholder inflates the
 * placeholder with no parent, and createAdRequest wraps the ad layout id in a new
 * NativeAdLayoutConfig.
 */
package app.ads5;

import android.content.Context;
import android.view.View;

import app.ads3.NativeAdLayoutConfig;

public final class NativeAdLayoutPair {
    public final int layoutId;
    public final int placeholderLayoutId;

    public NativeAdLayoutPair(int layoutId, int placeholderLayoutId) {
        this.layoutId = layoutId;
        this.placeholderLayoutId = placeholderLayoutId;
    }

    public final View inflatePlaceholder(Context context) {
        return View.inflate(context, placeholderLayoutId, null);
    }

    public final NativeAdLayoutConfig createAdRequest() {
        return new NativeAdLayoutConfig(layoutId);
    }
}

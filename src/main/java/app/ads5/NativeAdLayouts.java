/*
 * Builds the two native ad layout pairs from resource ids; each call returns a new
 * NativeAdLayoutPair instead of sharing one.
 */
package app.ads5;

import pdownloader.social.media.saver.video.downloader.R;

public class NativeAdLayouts {
    public static NativeAdLayoutPair getNativeAd1Layout() {
        return new NativeAdLayoutPair(R.layout.view_ads_native_1, R.layout.view_ads_native_1_placeholder);
    }


    public static NativeAdLayoutPair getNativeAd6Layout() {
        return new NativeAdLayoutPair(R.layout.view_ads_native_6, R.layout.view_ads_native_6_placeholder);
    }
}

// Stand-in for the Google Mobile Ads SDK (not rebuilt): called members only; an SDK with no ad to give.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.List;

public class AdRequest {
    /** A device is a test device when its id was handed to MobileAds.setRequestConfiguration. */
    public boolean isTestDevice(Context context) {
        return !MobileAds.getRequestConfiguration().getTestDeviceIds().isEmpty();
    }

    public static class Builder {
        public Builder setContentUrl(String url) {
            return this;
        }

        public Builder setNeighboringContentUrls(List<String> urls) {
            return this;
        }

        public AdRequest build() { return new AdRequest(); }
    }
}

// Stand-in for the Google Mobile Ads SDK (not rebuilt): called members only; an SDK with no ad to give.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    private final String contentUrl;
    private final List<String> neighboringContentUrls;

    AdRequest(Builder builder) {
        this.contentUrl = builder.contentUrl;
        this.neighboringContentUrls = new ArrayList<>(builder.neighboringContentUrls);
    }

    public String getContentUrl() { return contentUrl; }

    public List<String> getNeighboringContentUrls() { return neighboringContentUrls; }

    /** A device is a test device when its id was handed to MobileAds.setRequestConfiguration. */
    public boolean isTestDevice(Context context) {
        return !MobileAds.getRequestConfiguration().getTestDeviceIds().isEmpty();
    }

    public static class Builder {
        String contentUrl;
        final List<String> neighboringContentUrls = new ArrayList<>();

        public Builder setContentUrl(String url) {
            this.contentUrl = url;
            return this;
        }

        public Builder setNeighboringContentUrls(List<String> urls) {
            neighboringContentUrls.clear();
            if (urls != null) neighboringContentUrls.addAll(urls);
            return this;
        }

        public AdRequest build() { return new AdRequest(this); }
    }
}

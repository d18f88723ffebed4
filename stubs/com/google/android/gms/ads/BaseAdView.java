// Stand-in for the Google Mobile Ads SDK (not rebuilt): called members only; an SDK with no ad to give.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

/** A banner view that never gets an ad: each load ends in onAdFailedToLoad with no fill. */
public abstract class BaseAdView extends ViewGroup {
    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;
    private OnPaidEventListener onPaidEventListener;

    protected BaseAdView(Context context) { super(context); }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {}

    public void setAdListener(AdListener listener) { this.adListener = listener; }

    public void setAdSize(AdSize size) { this.adSize = size; }

    public AdSize getAdSize() { return adSize; }

    public void setAdUnitId(String id) { this.adUnitId = id; }

    public String getAdUnitId() { return adUnitId; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }

    public ResponseInfo getResponseInfo() { return null; }

    public void loadAd(AdRequest request) {
        post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    public void pause() {}

    public void resume() {}

    public void destroy() { adListener = null; }
}

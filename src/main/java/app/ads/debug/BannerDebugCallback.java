package app.ads.debug;

import com.adtiny.director.activity.AdsDebugActivity;

import app.ads3.AdsManager;

/** Logs the test banner's result on the ads debug screen. */
public final class BannerDebugCallback implements AdsManager.BannerAdListener {
    @Override
    public void onAdFailed() {
        AdsDebugActivity.LOG.debug("Banner ad failed");
    }

    @Override
    public void onAdShowed() {
        AdsDebugActivity.LOG.debug("Banner ad showed");
    }
}

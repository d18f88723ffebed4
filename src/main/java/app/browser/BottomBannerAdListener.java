/*
 * Reacts to bottom banner ad outcomes by updating the owning browser fragment: both callbacks log
 * the event, clear its initialized flag and set the ads container's visibility.
 */
package app.browser;

import app.ads3.AdsManager;
import common.Logger2;

/**
 * 底部Banner广告监听器。
 */
public final class BottomBannerAdListener implements AdsManager.BannerAdListener {

    public final WebBrowserFragment2 browserFragment;

    public BottomBannerAdListener(WebBrowserFragment2 browserFragment) {
        this.browserFragment = browserFragment;
    }

    @Override
    public void onAdShowed() {
        Logger2 logger = WebBrowserFragment2.LOG;
        logger.info("Bottom Banner, onAdShowed");
        WebBrowserFragment2 fragment = browserFragment;
        fragment.initialized = false;
        // Even after a successful show, the container stays GONE (8) unless
        // shouldShowBottomBannerAd still allows it, in which case it is VISIBLE (0).
        fragment.adsContainer.setVisibility(!fragment.shouldShowBottomBannerAd() ? 8 : 0);
    }

    @Override
    public void onAdFailed() {
        Logger2 logger = WebBrowserFragment2.LOG;
        logger.error("Bottom Banner, onAdFailedToShow", null);
        WebBrowserFragment2 fragment = browserFragment;
        // On failure the container is always hidden.
        fragment.adsContainer.setVisibility(8);
        fragment.initialized = false;
    }
}

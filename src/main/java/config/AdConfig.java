package config;

import app.ads3.AdsManager;
import app.mediaui.AppDelegateHolder;

/**
 * The video player module's configuration, one per process: what the host app hands the player
 * (its delegate and ad hooks; the duration cache and favorite service are in app.playerconfig.PlayerConfig.components). A
 * hook left null turns its feature off, and the player checks each before use.
 */
public final class AdConfig {
    public static final AdConfig INSTANCE = new AdConfig();
    public static final AdConfig instance = INSTANCE;

    /** A banner loaded for the player; its handle is destroyed with the player. */
    public static final class LoadedAd {
        public AdsManager.AdHandle handle;
    }

    /** The host's ad delegate for the cast screens' exit interstitials. */
    public volatile Object adDelegate;
    /** The host's ad provider for the web cast screen's exit interstitial. */
    public volatile Object adProvider;
    /** The host's own overlay for background play; without it the built-in floating bar shows. */
    public volatile Object overlayHandler;
    public volatile LoadedAd loadedAd;
    /** The host's delegate, set by the host when the player module starts (both names). */
    public volatile AppDelegateHolder delegateHolder;
    public volatile AppDelegateHolder appDelegate;

    private AdConfig() {
    }
}

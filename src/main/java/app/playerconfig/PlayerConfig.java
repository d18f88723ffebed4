package app.playerconfig;

import analytics.PlayerIntents;

import app.mediaui.CommonAppDelegate;
import app.mediaui.LanguageProvider;
import app.mediaui.ThumbnailLoader;

/**
 * The player's app-wide components, filled once by CommonAppDelegate at start and read by the
 * player screens (thumbnails, favourites, subtitle search language and file filter, the player
 * intent).
 */
public final class PlayerConfig {
    public static volatile Components components = new Components();

    public static final class Components {
        public ThumbnailLoader thumbnailLoader;
        public CommonAppDelegate.VideoPlayerCallbacks videoCallbacks;
        public CommonAppDelegate.MediaState mediaState;
        public CommonAppDelegate.DefaultHooks defaultHooks;
        public CommonAppDelegate.PlaybackListener playbackListener;
        public com.mbridge.msdk.advanced.manager.e_2 pathJoiner;
        public LanguageProvider languageProvider;
        public Object showTaskTask;
        public io.bidmachine.k_2 fileFilter;
        public PlayerIntents playerIntents;
    }
}

package app.mediaui;

import app.webcache.WebVideoCacheManager;

/** The app's listener of the browser's video cache. */
public final class WebCacheListener implements WebVideoCacheManager.Listener {
}

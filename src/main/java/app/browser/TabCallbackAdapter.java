/*
 * Wraps a HomeFragment as a MediaItem and adds no behavior of its own.
 */
package app.browser;

import app.home.MediaItem;

/**
 * 转接 HomeFragment 到 Callback
 */
public final class TabCallbackAdapter implements MediaItem {
    public final HomeFragment tabFragment;

    public TabCallbackAdapter(HomeFragment tabFragment) {
        this.tabFragment = tabFragment;
    }
}

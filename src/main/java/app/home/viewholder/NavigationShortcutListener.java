/*
 * Keeps a reference to the tab callback adapter, stored under its MediaItem type, for navigation
 * shortcut callbacks.
 */
package app.home.viewholder;

import com.drasavik.main.business.home.view.NavigationShortcutLayout;

import app.browser.TabCallbackAdapter;
import app.home.MediaItem;

public final class NavigationShortcutListener implements NavigationShortcutLayout.NavigationCallback {
    public final MediaItem holder;

    public NavigationShortcutListener(TabCallbackAdapter holder) {
        this.holder = holder;
    }


}

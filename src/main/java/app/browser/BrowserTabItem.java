/*
 * Supplies the browser tab's title, icon and selected-state icon; the title comes from the
 * app-wide context holder, so it does not need a live activity.
 */
package app.browser;

import android.content.Context;

import pdownloader.social.media.saver.video.downloader.R;

import common.AppContextHolder;
import tabs.TabActivityDelegate;

public final class BrowserTabItem implements TabActivityDelegate.TabItem {

    @Override
    public final String getTitle() {
        Context context = AppContextHolder.context;
        return context.getString(R.string.browser);
    }

    @Override
    public final int getIconRes() {
        return R.drawable.ic_vector_tab_browser;
    }

    @Override
    public final int getSelectedIconRes() {
        return R.drawable.ic_vector_tab_browser_h;
    }
}

/*
 * Supplies the home tab's label and its normal and selected icon resources.
 */
package app.browser;

import common.AppContextHolder;
import tabs.TabActivityDelegate;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * 首页 Tab 的基本信息
 */
public final class HomeTabInfo implements TabActivityDelegate.TabItem {
    @Override
    public String getTitle() {
        // Requires AppContextHolder.appContext to be set; the title comes from string resources.
        return AppContextHolder.appContext.getString(R.string.home_page);
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_vector_tab_home;
    }

    @Override
    public int getSelectedIconRes() {
        return R.drawable.ic_vector_tab_home_h;
    }
}

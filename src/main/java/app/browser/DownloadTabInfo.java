/*
 * Supplies the download tab's label and its normal and selected icon resources.
 */
package app.browser;

import common.AppContextHolder;
import tabs.TabActivityDelegate;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * 下载 Tab 的基本信息
 */
public final class DownloadTabInfo implements TabActivityDelegate.TabItem {
    @Override
    public String getTitle() {
        // Needs AppContextHolder.appContext to be set; the label is read from string resources, so
        // it follows the current locale.
        return AppContextHolder.appContext.getString(R.string.download);
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_vector_tab_downloading;
    }

    @Override
    public int getSelectedIconRes() {
        return R.drawable.ic_vector_tab_downloading_h;
    }
}

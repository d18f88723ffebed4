package app.browser;

import android.content.Context;

import pdownloader.social.media.saver.video.downloader.R;

import app.common.AppContextHolder;
import app.tabs.TabHolder;

public final class BrowserTabItem implements TabHolder.TabItem {

    @Override
    public final String getTitle() {
        Context context = AppContextHolder.context;
        return context.getString(R.string.browser);
    }

    @Override
    public final int getIcon() {
        return R.drawable.ic_vector_tab_browser;
    }

    @Override
    public final int getSelectedIcon() {
        return R.drawable.ic_vector_tab_browser_h;
    }
}

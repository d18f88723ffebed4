package app.browser;

import common.AppContextHolder;
import tabs.TabHolder;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * The title is read through the app context on each call; the selected state uses the _h icon.
 */
public final class PlaylistTabInfo implements TabHolder.TabInfo {
    @Override
    public String getTitle() { return AppContextHolder.appContext.getString(R.string.playlist); }

    @Override
    public int getIconResId() { return R.drawable.ic_vector_tab_playlist; }

    @Override
    public int getSelectedIconResId() { return R.drawable.ic_vector_tab_playlist_h; }
}

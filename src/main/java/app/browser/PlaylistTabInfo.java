/*
 * Describes the playlist tab for TabActivityDelegate: its title is read from the app context on
 * each call, so it follows the current resources, and it gives separate normal and selected icons.
 */
package app.browser;

import common.AppContextHolder;
import tabs.TabActivityDelegate;
import pdownloader.social.media.saver.video.downloader.R;

public final class PlaylistTabInfo implements TabActivityDelegate.TabItem {
    @Override
    public String getTitle() { return AppContextHolder.appContext.getString(R.string.playlist); }

    @Override
    public int getIconRes() { return R.drawable.ic_vector_tab_playlist; }

    @Override
    public int getSelectedIconRes() { return R.drawable.ic_vector_tab_playlist_h; }
}

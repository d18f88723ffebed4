/*
 * Handles clicks on the bottom toolbar's favorite action. It passes the captured task ids to the
 * list presenter's setTasksEnabled with true, then logs an "add_to_favorites" analytics event with
 * source "bottom_toolbar".
 */
package app.downloaded.list;

import android.view.View;

import analytics.AnalyticsLogger;
import config.ConfigManager;
import common.Logger2;
import app.tracking.EventTracker;

/**
 * 收藏视频点击监听器
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final DownloadedListFragment fragment;

    /**
     * Captured when the listener is created; a click acts on this array, not on whatever is
     * selected at click time.
     */
    public final long[] taskIds;

    public FavoriteClickListener(DownloadedListFragment fragment, long[] taskIds) {
        this.fragment = fragment;
        this.taskIds = taskIds;
    }

    @Override
    public final void onClick(View v) {
        Logger2 log = DownloadedListFragment.LOG;
        DownloadedListFragment fragment = this.fragment;
        fragment.presenterHolder.getOrCreatePresenter().setTasksEnabled(taskIds, true);
        ConfigManager.getInstance();
        AnalyticsLogger.logEvent("source", "bottom_toolbar", EventTracker.getInstance(), "add_to_favorites");
    }
}

/*
 * Finds the id of the last tab row in one tab group and posts it to the presenter on the main
 * thread through a TabNotifyRunnable. The query runs on the readable database of the controller's
 * table helper. If the group has no rows, the value sent is -1.
 */
package app.ui.tasks;

import android.database.Cursor;

import com.drasavik.main.ui.presenter.WebBrowserManageTabPresenter;

import app.ads.loader.WebBrowserTabController;
import common.AppContextHolder;
import database.DatabaseHelper;

public final class QueryLastTabIdTask implements Runnable {
    public final WebBrowserManageTabPresenter presenter;
    public final WebBrowserTabController dao;
    public final long groupId;

    public QueryLastTabIdTask(long groupId, WebBrowserManageTabPresenter webBrowserManageTabPresenter, WebBrowserTabController webBrowserTabController) {
        this.presenter = webBrowserManageTabPresenter;
        this.dao = webBrowserTabController;
        this.groupId = groupId;
    }

    @Override
    public final void run() {
        WebBrowserTabController manageTabDao = this.dao;
        long groupId = this.groupId;
        DatabaseHelper tabTable = manageTabDao.tabTable;
        // This throws NullPointerException before the query when the controller has no table
        // helper.
        tabTable.getClass();
        long tabId = -1;
        Cursor cursor = null;
        try {
            // The query has no ORDER BY, so "last" means the last row in whatever order the
            // database returns, selected by tab_group_id.
            cursor = tabTable.openHelper.getReadableDatabase().query("tab", new String[]{"_id"}, "tab_group_id = ? ", new String[]{String.valueOf(groupId)}, null, null, null);
            if (cursor != null && cursor.moveToLast()) {
                tabId = cursor.getLong(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        AppContextHolder.runOnMainThread(new TabNotifyRunnable(this.presenter, tabId));
    }
}

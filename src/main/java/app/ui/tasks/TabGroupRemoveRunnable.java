/*
 * Collects the group's tab ids and, if the stored current tab belongs to the group, points
 * current_tab_id at another tab. It deletes each tab's files and then the tab_group row. Finally
 * it posts a TabsChangeRunnable with the collected ids and whether the current tab was changed.
 */
package app.ui.tasks;

import android.content.Context;

import com.drasavik.main.ui.presenter.WebBrowserManageTabPresenter;

import app.ads.loader.WebBrowserTabController;
import app.settings2.AppPrefs;
import common.AppContextHolder;
import app.model.MediaRecord;

/** Removes a tab group with its tabs and moves the current tab out of it if needed. */
public final class TabGroupRemoveRunnable implements Runnable {
    public final WebBrowserManageTabPresenter presenter;
    public final long groupDbId;
    public final WebBrowserTabController tabStore;

    public TabGroupRemoveRunnable(long groupDbId, WebBrowserManageTabPresenter presenter, WebBrowserTabController tabStore) {
        this.presenter = presenter;
        this.groupDbId = groupDbId;
        this.tabStore = tabStore;
    }

    @Override public void run() {
        // These ids come from the presenter's tab database, while the deletions below go through
        // the controller's own tables.
        long[] tabIds = presenter.tabDatabase.tabTable.getTabIds(groupDbId);
        WebBrowserTabController controller = tabStore; Context context = controller.context;
        boolean switched = false;
        long cur = AppPrefs.getCurrentTabId(context);
        MediaRecord curTab = controller.tabTable.getTab(cur);
        if (curTab != null && curTab.groupId == groupDbId) {
            // The opener tab is used if it still exists; otherwise the previous tab, and otherwise
            // the next. An id of 0 or below counts as not found. If all three fail, the next-tab
            // result is stored as it is.
            long replacementId = (controller.tabTable.getTab(curTab.openerTabId) != null) ? curTab.openerTabId : 0;
            if (replacementId <= 0) replacementId = controller.findPreviousTabId(cur);
            if (replacementId <= 0) replacementId = controller.findNextTabId(cur);
            AppPrefs.PREFS.putLong(context, "current_tab_id", replacementId);
            switched = true;
        }
        long[] ids = controller.tabTable.getTabIds(groupDbId);
        // A null id array skips the file deletion, but the group row below is still deleted.
        if (ids != null) for (long id : ids) controller.deleteTabFiles(id);
        controller.tabGroupTable.helper.getWritableDatabase().delete("tab_group", "_id = ?",
                new String[]{String.valueOf(groupDbId)});
        // The tab ids were read before the group was deleted
        AppContextHolder.post(new TabsChangeRunnable(presenter, tabIds, switched));
    }
}

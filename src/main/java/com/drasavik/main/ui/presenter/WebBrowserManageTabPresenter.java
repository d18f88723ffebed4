/*
 * Drives the tab manager screen: it loads tab groups from the tab database into the view and
 * passes select, close, add and sync requests to background tasks. Most actions look up the
 * WebBrowserTabController singleton from the attached view's context, but clearAllTabs uses the
 * instance stored at attach, so onViewAttached must run first. Group loading uses a cancellable
 * AsyncTask whose result returns to the view on the main thread, together with the index of the
 * current tab.
 */
package com.drasavik.main.ui.presenter;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import app.ads.loader.WebBrowserTabController;
import app.model.MediaRecord;
import app.model.SelectionState;
import app.mvp.BasePresenter;
import app.settings2.AppPrefs;
import app.ui.tasks.LoadActiveTabTask;
import app.ui.tasks.QueryLastTabIdTask;
import app.ui.tasks.TabGroupRemoveRunnable;

import com.applovin.impl.mediation.ads.k_2;
import com.mbridge.msdk.config.component.common.network.retry.d_2;

import common.ExecutorHolder;

import java.util.ArrayList;
import java.util.List;

import obtarex.PresenterView;

import contract.WebBrowserManageTabActions;
import contract.WebBrowserManageTabView;

public class WebBrowserManageTabPresenter extends BasePresenter implements WebBrowserManageTabActions {
    public WebBrowserTabController tabDatabase;
    public TabGroupLoadTask tabGroupLoadTask;

    @Override
    public final void onViewAttached(PresenterView view) {
        WebBrowserManageTabView manageTabView = (WebBrowserManageTabView) view;
        // Stored only for clearAllTabs; the other actions fetch the controller again from the
        // view's context.
        this.tabDatabase = WebBrowserTabController.getInstance(manageTabView.getContext());
    }

    @Override
    public final void onPresenterDetached() {
        // Only a running load is cancelled; a cancelled AsyncTask skips onPostExecute, so no tabs
        // are pushed to a detached view.
        if (this.tabGroupLoadTask != null && this.tabGroupLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.tabGroupLoadTask.cancel(true);
        }
    }

    @Override
    public final void refreshTabGroups() {
        WebBrowserManageTabView tabView = (WebBrowserManageTabView) this.view;
        if (tabView == null) {
            return;
        }

        tabView.getContext();
        ExecutorHolder.POOL.execute(new d_2(this, 1));
    }

    @Override
    public final void loadTabGroups() {
        WebBrowserManageTabView tabView = (WebBrowserManageTabView) this.view;
        if (tabView == null) {
            return;
        }
        // Reads the saved current tab id, defaulting to -1 when none is stored, which leaves no
        // tab selected.
        long currentTabId = AppPrefs.PREFS.getLong(tabView.getContext(), "current_tab_id", -1L);
        this.tabGroupLoadTask = new TabGroupLoadTask(tabView.getContext(), currentTabId);
        // Runs on the AsyncTask thread pool, so loads can overlap; only the latest one is kept for
        // cancelling.
        this.tabGroupLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public final void selectTab(long tabId) {
        WebBrowserManageTabView tabView = (WebBrowserManageTabView) this.view;
        if (tabView == null) {
            return;
        }
        WebBrowserTabController tabDatabase = WebBrowserTabController.getInstance(tabView.getContext());
        // The tab id, this presenter and the controller go to QueryLastTabIdTask on the shared
        // pool.
        ExecutorHolder.POOL.execute(new QueryLastTabIdTask(tabId, this, tabDatabase));
    }

    @Override
    public final void closeTab(long currentDeletedTabId) {
        WebBrowserManageTabView tabView = (WebBrowserManageTabView) this.view;
        if (tabView == null) {
            return;
        }
        WebBrowserTabController tabDatabase = WebBrowserTabController.getInstance(tabView.getContext());
        // The closed tab's id, this presenter and the controller go to TabGroupRemoveRunnable on
        // the shared pool instead of the calling thread.
        ExecutorHolder.POOL.execute(new TabGroupRemoveRunnable(currentDeletedTabId, this, tabDatabase));
    }

    @Override
    public final void syncTabs() {
        WebBrowserManageTabView tabView = (WebBrowserManageTabView) this.view;
        if (tabView == null) {
            return;
        }
        WebBrowserTabController tabDatabase = WebBrowserTabController.getInstance(tabView.getContext());

        k_2 k2 = new k_2(1, tabDatabase, tabView);
        // Sync goes to the SERIAL executor instead of the shared pool used by the other actions.
        ExecutorHolder.SERIAL.execute(k2);
    }

    @Override
    public final void addTab(String tabTitle) {
        WebBrowserManageTabView tabView = (WebBrowserManageTabView) this.view;
        if (tabView == null) {
            return;
        }
        Context context = tabView.getContext();
        ExecutorHolder.POOL.execute(new LoadActiveTabTask(this, context, tabTitle));
    }

    @Override
    public final void clearAllTabs() {
        // Clears only the in-memory tab map of the controller stored at attach; if no view has
        // attached yet, tabDatabase is null and this throws.
        this.tabDatabase.tabMap.clear();
    }

    /**
     * Builds one SelectionState per row of tab_group_with_tab_view and finds which one holds the
     * current tab.
     */
    public final class TabGroupLoadTask extends AsyncTask<Void, Void, List<SelectionState>> {
        /**
         * Stays -1 when no current tab is saved or when none of the loaded groups holds it.
         */
        public int selectedIndex = -1;
        public final WebBrowserTabController database;
        public final long tabId;

        public TabGroupLoadTask(Context context, long currentTabId) {
            this.database = WebBrowserTabController.getInstance(context);
            this.tabId = currentTabId;
        }

        @Override
        public final List<SelectionState> doInBackground(Void[] params) {
            List<SelectionState> tabModels = new ArrayList<>();
            // One row per tab group, joined with its tab
            try (Cursor cursor = this.database.tabTable.helper.getReadableDatabase()
                    .query("tab_group_with_tab_view", null, null, null, null, null, null)) {
                // The try-with-resources closes the cursor even if reading a row throws; a null or
                // empty cursor yields an empty list.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        int groupId = cursor.getInt(cursor.getColumnIndex("_id"));
                        cursor.getInt(cursor.getColumnIndex("order_id"));
                        String title = cursor.getString(cursor.getColumnIndex("title"));
                        int tabOrderId = cursor.getInt(cursor.getColumnIndex("tab_order_id"));
                        String favIconLocalPath = cursor.getString(cursor.getColumnIndex("fav_icon_local_path"));
                        String thumbnailLocalPath = cursor.getString(cursor.getColumnIndex("thumbnail_local_path"));
                        long tabRowId = cursor.getLong(cursor.getColumnIndex("tab_id"));
                        MediaRecord tab = new MediaRecord();
                        tab.id = tabRowId;
                        tab.groupId = groupId;
                        tab.title = title;
                        tab.orderId = tabOrderId;
                        tab.favIconLocalPath = favIconLocalPath;
                        tab.thumbnailLocalPath = thumbnailLocalPath;
                        SelectionState group = new SelectionState();
                        // The group id is stored in selectedCount, and the group holds exactly one
                        // MediaRecord built from the row.
                        group.selectedCount = groupId;
                        group.selectedItems.add(tab);
                        tabModels.add(group);
                    } while (cursor.moveToNext());
                }
            }
            long currentTabId = this.tabId;
            // Example: a current tab id of 7 with rows holding tab ids 3, 7 and 9 sets
            // selectedIndex to 1; a stored -1 skips the search.
            if (currentTabId > 0) {
                for (int i = 0; i < tabModels.size(); i++) {
                    SelectionState group = tabModels.get(i);
                    // Only the first item is checked, since each group built above holds exactly
                    // one tab.
                    if (group.selectedItems != null && group.selectedItems.get(0) != null && ((MediaRecord) group.selectedItems.get(0)).id == currentTabId) {
                        this.selectedIndex = i;
                        break;
                    }
                }
            }
            return tabModels;
        }

        @Override
        public final void onPostExecute(List<SelectionState> tabGroups) {
            WebBrowserManageTabView tabView = (WebBrowserManageTabView) WebBrowserManageTabPresenter.this.view;
            if (tabView == null) {
                return;
            }
            // Runs on the main thread; the result is dropped if the view has detached.
            tabView.showTabs(this.selectedIndex, tabGroups);
        }
    }
}

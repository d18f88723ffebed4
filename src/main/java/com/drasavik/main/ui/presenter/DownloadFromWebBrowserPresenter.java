/*
 * Most tab actions run as task objects on POOL that hold this presenter or the tab controller,
 * which onViewAttached takes from the view's context. setCurrentTab is the one write done on the
 * calling thread, storing the id through AppPrefs. Thumbnails go into the controller's in-memory
 * tabMap at once and are then handed to SaveThumbnailTask in the background, so the map is current
 * before that task finishes. prepareTabManage runs the thumbnail task first and only afterwards
 * asks the view, on the main thread, to show the tab manage page.
 */
package com.drasavik.main.ui.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import app.ads.loader.WebBrowserTabController;
import app.mvp.BasePresenter;
import app.settings2.AppPrefs;
import app.ui.tasks.DownloadProgressUpdater;
import app.ui.tasks.NewTabNavigationTask;
import app.ui.tasks.SaveFavIconTask;
import app.ui.tasks.SaveThumbnailTask;
import app.ui.tasks.TabTitleUpdater;
import common.AppContextHolder;
import common.ExecutorHolder;
import common.Logger2;
import contract.WebBrowserHostPresenter;
import contract.WebBrowserHostView;
import obtarex.PresenterView;

/**
 * Presenter of the web browser tab: keeps the browser tabs (rows, titles, icons, snapshots) and
 * tells the view which tab to show.
 */
public class DownloadFromWebBrowserPresenter extends BasePresenter implements WebBrowserHostPresenter {
    public static final Logger2 LOG = Logger2.forClass(DownloadFromWebBrowserPresenter.class);
    public WebBrowserTabController tabController;

    @Override
    public final void onViewAttached(PresenterView view) {
        this.tabController = WebBrowserTabController.getInstance(((WebBrowserHostView) view).getContext());
    }

    @Override
    public final void onTabSelected() {
        ExecutorHolder.POOL.execute(() -> {
            // The current id is read off the main thread, then DownloadProgressUpdater is posted
            // to the main thread with it.
            long tabId = tabController.getCurrentTabId();
            AppContextHolder.post(new DownloadProgressUpdater(this, tabId));
        });
    }

    @Override
    public final void setCurrentTab(long tabId) {
        // Runs synchronously on the caller's thread and reads tabController, so it must come after
        // a view has attached.
        AppPrefs.setCurrentTabId(tabController.context, tabId);
    }

    @Override
    public final void createTab(long openerTabId, String url) {
        ExecutorHolder.POOL.execute(new NewTabNavigationTask(this, openerTabId, url));
    }

    @Override
    public final void updateTabTitle(long tabId, String title) {
        ExecutorHolder.POOL.execute(new TabTitleUpdater(this, tabId, title));
    }

    @Override
    public final void updateTabIcon(long tabId, Bitmap icon) {
        // A null icon is ignored and no task is queued.
        if (icon == null) {
            return;
        }
        ExecutorHolder.POOL.execute(new SaveFavIconTask(icon, tabController.context, tabController, tabId));
    }

    @Override
    public final void updateTabThumbnail(long tabId, Bitmap thumbnail) {
        if (thumbnail == null) {
            return;
        }
        // Stored before the background task is queued, so anything reading tabMap sees the new
        // thumbnail straight away.
        tabController.tabMap.put(tabId, thumbnail);
        ExecutorHolder.POOL.execute(new SaveThumbnailTask(this, tabController.context, thumbnail, tabId));
    }

    @Override
    public final void prepareTabManage(long tabId, Bitmap thumbnail) {
        Context context = tabController.context;
        if (thumbnail != null) {
            tabController.tabMap.put(tabId, thumbnail);
        }
        ExecutorHolder.POOL.execute(() -> {
            if (thumbnail != null) {
                // run() is called inline on this worker rather than queued, so the thumbnail task
                // finishes before the page is shown.
                new SaveThumbnailTask(this, context, thumbnail, tabId).run();
            }
            // The page is shown even when no thumbnail was given.
            AppContextHolder.post(() -> {
                WebBrowserHostView view = (WebBrowserHostView) this.view;
                if (view != null) {
                    view.showTabManagePage();
                }
            });
        });
    }
}

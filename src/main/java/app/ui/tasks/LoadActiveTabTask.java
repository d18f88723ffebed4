/*
 * Creates a new browser tab through the shared tab controller, then posts a
 * ManageTabUpdateRunnable to the main thread that carries the presenter, the new tab id and the
 * stored url.
 */
package app.ui.tasks;

import android.content.Context;

import com.drasavik.main.ui.presenter.WebBrowserManageTabPresenter;

import app.ads.loader.WebBrowserTabController;
import common.AppContextHolder;

public final class LoadActiveTabTask implements Runnable {
    public final WebBrowserManageTabPresenter presenter;
    public final Context context;
    public final String url;

    public LoadActiveTabTask(WebBrowserManageTabPresenter presenter, Context context, String contentUrl) {
        this.presenter = presenter;
        this.context = context;
        this.url = contentUrl;
    }

    @Override
    public final void run() {
        WebBrowserTabController tabController = WebBrowserTabController.getInstance(this.context);
        // createTab is called with 0, and the id it returns is passed on unchanged to the
        // main-thread runnable.
        long newTabId = tabController.createTab(0);
        AppContextHolder.runOnMainThread(new ManageTabUpdateRunnable(this.presenter, newTabId, this.url));
    }
}

/*
 * Creates a new browser tab through the WebBrowserTabController instance for the context, then
 * posts a WebBrowserUpdateRunnable to the main thread with the presenter, the returned tab id and
 * the url.
 */
package app.ui.tasks;

import android.content.Context;

import app.ads.loader.WebBrowserTabController;
import common.AppContextHolder;
import common.Logger2;
import com.drasavik.main.ui.presenter.WebBrowserPresenter;

public final class WebBrowserVisitTask implements Runnable {
    public final WebBrowserPresenter presenter;
    public final Context context;
    public final String url;

    public WebBrowserVisitTask(WebBrowserPresenter webBrowserPresenter, Context context, String url) {
        this.presenter = webBrowserPresenter;
        this.context = context;
        this.url = url;
    }

    @Override
    public final void run() {
        Logger2 logger2 = WebBrowserPresenter.LOG;
        // createTab is called with 0L, and the id it returns is the one passed to the main-thread
        // runnable.
        long createTab = WebBrowserTabController.getInstance(this.context).createTab(0L);
        AppContextHolder.runOnMainThread(new WebBrowserUpdateRunnable(this.presenter, createTab, this.url));
    }
}

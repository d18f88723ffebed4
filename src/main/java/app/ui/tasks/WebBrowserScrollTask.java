/*
 * Scrolls the web browser view to a stored position, doing nothing if the presenter has no view at
 * that moment.
 */
package app.ui.tasks;

import common.Logger2;
import app.ui.view.WebBrowserView;

import com.drasavik.main.ui.presenter.WebBrowserPresenter;

public final class WebBrowserScrollTask implements Runnable {
    public final WebBrowserPresenter presenter;
    public final int position;

    public WebBrowserScrollTask(WebBrowserPresenter webBrowserPresenter, int position) {
        this.presenter = webBrowserPresenter;
        this.position = position;
    }

    @Override
    public final void run() {
        Logger2 logger2 = WebBrowserPresenter.LOG;
        WebBrowserView webBrowserView = (WebBrowserView) this.presenter.view;
        // A null view means none is attached, so the scroll is dropped.
        if (webBrowserView == null) {
            return;
        }
        webBrowserView.scrollToPosition(this.position);
    }
}

/*
 * Passes a stored id and title to the presenter's browser host view through navigate, and drops
 * them when no view is attached.
 */
package app.ui.tasks;

import com.drasavik.main.ui.presenter.DownloadFromWebBrowserPresenter;

import common.Logger2;
import contract.WebBrowserHostView;

public final class UpdateTitleTask implements Runnable {
    public final DownloadFromWebBrowserPresenter presenter;
    public final long id;
    public final String title;

    public UpdateTitleTask(DownloadFromWebBrowserPresenter downloadFromWebBrwoserPresenter, long downloadId, String str) {
        this.presenter = downloadFromWebBrwoserPresenter;
        this.id = downloadId;
        this.title = str;
    }

    @Override
    public final void run() {
        Logger2 logger = DownloadFromWebBrowserPresenter.LOG;
        WebBrowserHostView view =  (WebBrowserHostView) this.presenter.view;
        // A detached view ends the task quietly; nothing here retries the update.
        if (view == null) {
            return;
        }
        view.navigate(this.id, this.title);
    }
}

/*
 * When run, tells the presenter's current view to remove itself or to open a tab, chosen by the
 * stored id; it does nothing if the presenter has no view at that moment.
 */
package app.ui.tasks;

import com.drasavik.main.ui.presenter.DownloadFromWebBrowserPresenter;

import contract.WebBrowserHostView;

public final class DownloadProgressUpdater implements Runnable {
    
    public DownloadProgressUpdater(final DownloadFromWebBrowserPresenter presenter, final long id) {
        super();
		this.presenter = presenter;
		this.id = id;
    }
    
    public final DownloadFromWebBrowserPresenter presenter;
    
    public final long id;

	@Override
	public final void run() {
		final WebBrowserHostView view = (WebBrowserHostView) ((DownloadFromWebBrowserPresenter) presenter).view;
		if (view != null) {
			final WebBrowserHostView downloadProgressView = view;
			// A zero or negative id means there is no tab to open. For example, id 0 removes the
			// view and id 7 opens tab 7.
			if (this.id <= 0L) {
				downloadProgressView.removeSelf();
			} else {
				downloadProgressView.openTab(this.id);
			}
		}
	}
}

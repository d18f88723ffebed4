/*
 * Carries a tab id and title; when run, it tells the presenter's current view to navigate to that
 * id with that title, and does nothing if the presenter has no view.
 */
package app.ui.tasks;

import com.drasavik.main.ui.presenter.DownloadFromWebBrowserPresenter;

import contract.WebBrowserHostView;

public final class DownloadCallbackRunnable implements Runnable {
    
    public final String title;
    
    public final long id;
    
    public final DownloadFromWebBrowserPresenter presenter;

	@Override
	public final void run() {
		// The view is read when this runs, not captured in the constructor, so a view cleared in
		// between is skipped.
		final WebBrowserHostView view = (WebBrowserHostView) ((DownloadFromWebBrowserPresenter) presenter).view;
		if (view != null) {
			final WebBrowserHostView downloadProgressView = view;
			downloadProgressView.navigate(id, title);
		}
	}

	public DownloadCallbackRunnable(final DownloadFromWebBrowserPresenter presenter, final long id, final String title) {
		this.presenter = presenter;
		this.id = id;
		this.title = title;
	}
}

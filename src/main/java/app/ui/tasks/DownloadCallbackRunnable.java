package app.ui.tasks;

import com.drasavik.main.ui.presenter.DownloadFromWebBrowserPresenter;

import contract.DownloadFromWebBrowserView;

/**
 * Shows the title for a download id on the browser view. Nothing happens without a view, and the
 * title is passed as given.
 */
public final class DownloadCallbackRunnable implements Runnable {
    
    public final String title;
    
    public final long id;
    
    public final DownloadFromWebBrowserPresenter presenter;

	@Override
	public final void run() {
		final DownloadFromWebBrowserView view = (DownloadFromWebBrowserView) ((DownloadFromWebBrowserPresenter) presenter).view;
		if (view != null) {
			final DownloadFromWebBrowserView downloadProgressView = view;
			downloadProgressView.showDownloadTitle(id, title);
		}
	}

	public DownloadCallbackRunnable(final DownloadFromWebBrowserPresenter presenter, final long id, final String title) {
		this.presenter = presenter;
		this.id = id;
		this.title = title;
	}
}

package app.ui.tasks;

import com.drasavik.main.ui.presenter.DownloadFromWebBrowserPresenter;

import contract.DownloadFromWebBrowserView;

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
		final DownloadFromWebBrowserView view = (DownloadFromWebBrowserView) ((DownloadFromWebBrowserPresenter) presenter).view;
		if (view != null) {
			final DownloadFromWebBrowserView downloadProgressView = view;
			// An id of zero or below means the download was not added; a positive id is reported
			// as added. Nothing is shown without a view.
			if (this.id <= 0L) {
				downloadProgressView.showAddDownloadFailed();
			} else {
				downloadProgressView.showDownloadAdded(this.id);
			}
		}
	}
}

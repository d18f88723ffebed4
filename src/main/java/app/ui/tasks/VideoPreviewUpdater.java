/*
 * When run, asks the preview presenter's current view to open the given downloaded task, and does
 * nothing if the presenter has no view at that time.
 */
package app.ui.tasks;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskVideoPreviewPresenter;

import contract.DownloadTaskVideoPreviewView;

public final class VideoPreviewUpdater implements Runnable {
    
    
    public VideoPreviewUpdater(final DownloadTaskVideoPreviewPresenter presenter, final DownloadedTaskData task) {
        super();
		this.presenter = presenter;
		this.task = task;
    }
    
    public final DownloadTaskVideoPreviewPresenter presenter;
    
    public final DownloadedTaskData task;

	@Override
	public final void run() {
		// The view is looked up when this runs rather than stored, so a view cleared after
		// construction is skipped.
		final DownloadTaskVideoPreviewView previewView = (DownloadTaskVideoPreviewView) ((DownloadTaskVideoPreviewPresenter) presenter).view;
		if (previewView != null) {
		    final DownloadTaskVideoPreviewView view = previewView;
		    view.openWith(task);
		}
	}
}

/*
 * Asks the presenter's current view to show a null media list; if the presenter has no view when
 * the task runs, it does nothing.
 */
package app.ui.tasks;

import common.Logger2;
import app.contract.DownloadSelectView;

import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

public final class ImageVideoSelectClearRunnable implements Runnable {
    public final ImageAndVideoDownloadSelectPresenter presenter;

    public ImageVideoSelectClearRunnable(ImageAndVideoDownloadSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        Logger2 logger = ImageAndVideoDownloadSelectPresenter.LOG;
        // The view is read when run executes, not at construction, so a view detached in between
        // is skipped by the null check.
        DownloadSelectView view = (DownloadSelectView) presenter.view;
        if (view == null) {
            return;
        }
        view.showMediaList(null);
    }
}

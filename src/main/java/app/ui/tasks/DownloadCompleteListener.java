/*
 * Passes a download-complete callback on to the play presenter's view, which is told the download
 * finished. Nothing happens if the presenter has no view at that moment.
 */
package app.ui.tasks;

import com.drasavik.main.ui.presenter.DownloadTaskVideoPlayPresenter;
import contract.DownloadTaskVideoPlayView;
import app.download2.DownloadedTaskController;

public final class DownloadCompleteListener implements DownloadedTaskController.CompleteListener {
    public final DownloadTaskVideoPlayPresenter presenter;

    public DownloadCompleteListener(DownloadTaskVideoPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onComplete() {
        final DownloadTaskVideoPlayView ui = (DownloadTaskVideoPlayView) this.presenter.view;
        if (ui == null) {
            return;
        }
        ui.onDownloadCompleted();
    }
}

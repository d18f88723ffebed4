/*
 * Holds a DownloadedListPresenter and declares no methods of its own. It serves as a
 * PresenterListenerInterface bound to that presenter.
 */
package app.ui.task;

import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;
import app.download2.DownloadTaskManager.PresenterListenerInterface;

public final class PresenterListener implements PresenterListenerInterface {
    public final DownloadedListPresenter presenter;

    public PresenterListener(DownloadedListPresenter presenter) {
        this.presenter = presenter;
    }

}

/*
 * Pairs a DownloadedListPresenter with a long id in final fields. It has no other behaviour.
 */
package app.ui.task;

import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;

public final class PresenterTaskHolder {
    public final DownloadedListPresenter presenter;
    public final long id;

    public PresenterTaskHolder(DownloadedListPresenter presenter, long id) {
        this.presenter = presenter;
        this.id = id;
    }
}

/*
 * Consumer that ignores what it receives and restarts the downloaded list load with the
 * presenter's loadOptions and -1 as the id.
 */
package app.ui.task;

import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;

import java.util.function.Consumer;

public final class DownloadedListRefreshConsumer implements Consumer {
    public final DownloadedListPresenter presenter;

    public DownloadedListRefreshConsumer(DownloadedListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        presenter.startLoad(presenter.loadOptions, -1L);
    }
}

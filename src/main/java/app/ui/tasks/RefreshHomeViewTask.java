/*
 * Runnable that makes the home presenter's view refresh by calling forceRefresh on it when run.
 */
package app.ui.tasks;

import com.drasavik.main.ui.presenter.HomePresenter;

import java.util.ArrayList;

import common.Logger2;

public final class RefreshHomeViewTask implements Runnable {

    public final HomePresenter presenter;

    public RefreshHomeViewTask(HomePresenter presenter, ArrayList items) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        Logger2 logger = HomePresenter.LOG;
        presenter.view.forceRefresh();
    }
}

/*
 * Runnable that updates the downloading badge at a given position on the main view, skipping the
 * update when the presenter no longer holds a view.
 */
package app.ui.tasks;

import com.drasavik.main.ui.presenter.MainPresenter;

import common.Logger2;
import maincontract.MainView;

public final class DispatchMainViewTask implements Runnable {

    public final MainPresenter presenter;
    public final MainView view;
    public final int position;

    public DispatchMainViewTask(MainPresenter presenter, MainView view, int position) {
        this.presenter = presenter;
        this.view = view;
        this.position = position;
    }

    @Override
    public final void run() {
        Logger2 logger = MainPresenter.LOG;
        MainView view = (MainView) presenter.view;
        // The null check reads the presenter's view field, but the badge call goes to the view
        // passed to the constructor.
        if (view == null) return;
        this.view.updateDownloadingBadge(position);
    }
}

/*
 * Passes the edited tab and its index to the home presenter's view through editNavigationShortcut.
 */
package app.ui.tasks;

import com.drasavik.main.ui.presenter.HomePresenter;

import common.Logger2;
import app.download.model.LinkInfo;

public final class UpdateHomeTabTask implements Runnable {

    public final HomePresenter presenter;
    public final int tabIndex;
    public final LinkInfo tab;

    public UpdateHomeTabTask(HomePresenter presenter, int tabIndex, LinkInfo tab) {
        this.presenter = presenter;
        this.tabIndex = tabIndex;
        this.tab = tab;
    }

    @Override
    public final void run() {
        Logger2 logger = HomePresenter.LOG;
        presenter.view.editNavigationShortcut(tabIndex, tab);
    }
}

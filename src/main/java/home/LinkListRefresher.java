package home;

import com.drasavik.main.ui.presenter.HomePresenter;

import java.util.ArrayList;

/** After the home page's shortcuts were saved: the home list is rebuilt with them. */
public final class LinkListRefresher implements Runnable {
    public final HomePresenter presenter;
    public final ArrayList links;

    public LinkListRefresher(HomePresenter presenter, ArrayList links) {
        this.presenter = presenter;
        this.links = links;
    }

    @Override
    public void run() {
        presenter.refreshHome();
    }
}

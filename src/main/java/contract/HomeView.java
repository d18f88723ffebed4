package contract;

import obtarex.PresenterView;

/** The home page as its presenter and background tasks see it. */
public interface HomeView extends PresenterView {
    void onHomeActive();

    void updateTabCount(int count);

    void forceRefresh();
}

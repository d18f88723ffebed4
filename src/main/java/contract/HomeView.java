package contract;

import java.util.ArrayList;

import app.download.model.LinkInfo;
import obtarex.PresenterView;

/** The home page as its presenter and background tasks see it (HomeFragment). */
public interface HomeView extends PresenterView {
    void onHomeActive();

    void updateTabCount(int count);

    void forceRefresh();

    void setShortcuts(ArrayList shortcuts);

    void editNavigationShortcut(int position, LinkInfo info);

    void refreshAds();
}

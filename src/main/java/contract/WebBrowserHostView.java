package contract;

import android.content.Context;

import obtarex.PresenterView;

/**
 * The web browser tab of the main screen, which holds one page fragment per browser tab.
 */
public interface WebBrowserHostView extends PresenterView {
    Context getContext();

    void openTab(long tabId);

    void removeSelf();

    void onTabSelected();

    void activateTab();

    void deactivateTab();

    void navigate(long tabId, String newUrl);

    void openNewTab(long tabId, String newUrl);

    void showTabManagePage();
}

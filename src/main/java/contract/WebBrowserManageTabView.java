package contract;

import android.content.Context;

import java.util.List;

import obtarex.PresenterView;

public interface WebBrowserManageTabView extends PresenterView {
    Context getContext();

    /**
     * The tab groups (SelectionState, each with its tab) and the index of the current one.
     */
    void showTabs(int selectedIndex, List tabs);

    void updateTitleBar(int tabCount, boolean showCount);

    void onTabSelected(long tabId);

    void onTabsClosed(long[] tabIds, boolean currentTabSwitched);

    void onTabsRemoved(long[] tabIds);

    void finishWithNewTab(long tabId, String url);
}

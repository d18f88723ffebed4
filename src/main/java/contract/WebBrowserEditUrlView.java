package contract;

import android.content.Context;

import history.HistoryCursorHolder;
import obtarex.PresenterView;

/**
 * The address screen: typed text, matching history, tab count.
 */
public interface WebBrowserEditUrlView extends PresenterView {
    Context getContext();

    void updateTabCount(int count);

    void showHistory(HistoryCursorHolder cursor);

    void showClearingProgress(String taskId);

    void onHistoryCleared();
}

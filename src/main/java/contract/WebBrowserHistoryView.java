/*
 * Callbacks the history screen gets: history rows in a cursor holder, a progress shown under a
 * task id, and the end of a clear.
 */
package contract;

import android.content.Context;

import history.HistoryCursorHolder;
import obtarex.PresenterView;

public interface WebBrowserHistoryView extends PresenterView {
    Context getContext();

    void showHistory(HistoryCursorHolder cursor);

    /**
     * taskId is the string id under which the clearing task reports its progress.
     */
    void showClearingProgress(String taskId);

    void onHistoryCleared();
}

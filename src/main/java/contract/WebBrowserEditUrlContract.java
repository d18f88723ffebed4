package contract;

import app.mvp.PresenterLifecycle;

public interface WebBrowserEditUrlContract extends PresenterLifecycle {
    void copyLink(String url);

    /**
     * Shows the history matching the typed text (all of it for an empty text).
     */
    void saveUrlToHistory(String url);

    void refreshTabCount();

    void deleteHistoryById(long historyId);

    void startClearCache();
}

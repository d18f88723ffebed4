/*
 * Two requests of the history screen: delete one entry by id, or start clearing the cache.
 */
package contract;

import app.mvp.PresenterLifecycle;

public interface WebBrowserHistoryActions extends PresenterLifecycle {
    void deleteHistory(long historyId);

    void startClearCache();
}

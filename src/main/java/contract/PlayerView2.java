/*
 * The calls the home tab makes of its presenter: reloading home, ads and data, expanding the
 * shortcuts, item clicks and tab actions, task and file updates, pausing and download progress.
 */
package contract;

import app.download.model.LinkInfo;
import app.mvp.PresenterLifecycle;

/** The home tab's presenter (HomePresenter), as HomeFragment calls it. */
public interface PlayerView2 extends PresenterLifecycle {
    void refreshHome();

    void reloadAds();

    void reloadData();

    void setShortcutsExpanded(boolean expanded);

    /**
     * position is a list position; tag and type name the task that changed.
     */
    void updateTaskStatus(int position, String tag, String type);

    void onItemClicked(LinkInfo info);

    void onItemLongClicked(LinkInfo info);

    void handleTabAction(LinkInfo info);

    void onFileUpdated(String tag, String type);

    void onPause();

    /**
     * Takes a size to add to a running sum, not the running total itself.
     */
    void onProgressUpdate(long downloadedSizeToAdd);

    void dismissSetPinTips();
}

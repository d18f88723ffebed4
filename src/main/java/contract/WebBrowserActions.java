package contract;

import android.graphics.Bitmap;

import app.mvp.PresenterLifecycle;
import download.VideoResultStore;

public interface WebBrowserActions extends PresenterLifecycle {
    void refreshTabCount();

    /**
     * Opens the url in a new tab.
     */
    void recordHistory(String url);

    /**
     * Records the visit of a loaded page.
     */
    void updateTabInfo(String tabUrl, String tabTitle);

    void saveScreenshot(String url, Bitmap screenshot);

    void addBookmark(Bitmap favIcon, String title, String url);

    void deleteBookmark(long bookmarkId);

    void cacheFavIcon(String url, Bitmap favIcon);

    void startSpecialUrlDetect(VideoResultStore resultDatabase, String url);

    void cancelSpecialUrlDetect(boolean success);
}

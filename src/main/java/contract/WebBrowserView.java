package contract;

import android.content.Context;

import obtarex.PresenterView;

/**
 * One browser tab, as its presenter sees it.
 */
public interface WebBrowserView extends PresenterView, ResumedEvent, app.ui.view.WebBrowserView {
    Context getContext();

    void onBookmarksChanged();

    void onLicenseStatusChanged();

    void updateTabCount(int count);

    /**
     * A new tab was made for a url; it opens next.
     */
    void updateBookmarkItem(long tabId, String url);
}

/*
 * Ad callback for the bookmarks screen: when the ad fails to load, it logs the failure and hides
 * the activity's ad container.
 */
package app.listeners;

import com.drasavik.main.ui.activity.BookmarksActivity;

import app.ads3.AdsManager;

public final class BookmarksAdListener implements AdsManager.AdShowCallback {
    public final BookmarksActivity activity;

    public BookmarksAdListener(BookmarksActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoadFailed() {
        BookmarksActivity.LOG.error("==> onAdFailedToShow", null);
        // Visibility 8 is View.GONE, so the empty container takes no layout space.
        this.activity.adContainer.setVisibility(8);
    }
}

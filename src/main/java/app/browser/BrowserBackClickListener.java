/*
 * Handles the browser back button by recording a "browser_back" event, sending the back action
 * through the hosting activity when one is attached, and then refreshing the title bar.
 */
package app.browser;

import android.view.View;

import app.tracking.EventTracker;
import common.Logger2;

public final class BrowserBackClickListener implements View.OnClickListener {
    public final WebBrowserFragment2 browserFragment;

    public BrowserBackClickListener(WebBrowserFragment2 browserFragment) {
        this.browserFragment = browserFragment;
    }

    @Override
    public void onClick(View view) {
        Logger2 logger = WebBrowserFragment2.LOG;

        WebBrowserFragment2 fragment = browserFragment;
        EventTracker.getInstance().trackEvent("browser_back", null);

        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        } else {
            // With no activity, the fragment's own back handling is used instead of onBackPressed.
            fragment.handleBackNavigation();
        }

        // titleBar may be null, and then the refresh is skipped.
        if (fragment.titleBar != null) {
            fragment.titleBar.refresh();
        }
    }
}

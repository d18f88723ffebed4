package com.drasavik.main.ui.activity;

import analytics.AnalyticsHelper;
import app.download4.EditUrlListAdapter;
import app.tracking.EventTracker;

/** The edit-url screen's history rows: a tapped url loads in the current tab. */
public final class WebBrowserEditUrlListener implements EditUrlListAdapter.EditUrlListener {
    public final WebBrowserEditUrlActivity activity;

    public WebBrowserEditUrlListener(WebBrowserEditUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlClicked(String url) {
        AnalyticsHelper.logEvent("from", "click_history", EventTracker.getInstance(), "click_url_search_box");
        activity.loadUrl(url, false);
    }
}

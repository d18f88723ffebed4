/*
 * Sets the view's title bar to count with the flag true. It then records an "enter_tab_page" event
 * through the EventTracker instance, storing the count as a string under "tabCount". For example,
 * a count of 3 sends tabCount "3".
 */
package app.ui.tasks;

import app.tracking.EventTracker;
import contract.WebBrowserManageTabView;

import java.util.HashMap;

/** Shows the tab count and tracks the tab page being entered. */
public final class TabCountTrackRunnable implements Runnable {
    public final WebBrowserManageTabView view;
    public final int count;

    public TabCountTrackRunnable(WebBrowserManageTabView view, int count) {
        this.view = view;
        this.count = count;
    }

    @Override public void run() {
        view.updateTitleBar(count, true);
        EventTracker tracker = EventTracker.getInstance();
        HashMap<String, Object> map = new HashMap<>();
        map.put("tabCount", String.valueOf(count));
        tracker.trackEvent("enter_tab_page", map);
    }
}

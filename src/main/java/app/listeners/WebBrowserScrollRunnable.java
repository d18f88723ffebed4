/*
 * Records the selected tab and scrolls the tab list to it. A position of -1 sets the selected id
 * to 0. Otherwise it stores the adapter's id at that position, and if the position lies inside
 * tabs and the activity is started, the list scrolls there.
 */
package app.listeners;

import com.drasavik.main.ui.activity.WebBrowserManageTabActivity;

import java.util.List;

public final class WebBrowserScrollRunnable implements Runnable {
    public final WebBrowserManageTabActivity activity;
    public final int position;
    public final List tabs;

    public WebBrowserScrollRunnable(WebBrowserManageTabActivity activity, int position, List tabs) {
        this.activity = activity;
        this.position = position;
        this.tabs = tabs;
    }

    @Override
    public final void run() {

        WebBrowserManageTabActivity a = this.activity;
        int position = this.position;

        if (position != -1) {
            // The id is stored even when the position is out of range or the activity is not
            // started; only the scroll depends on those checks.
            a.selectedTabId = a.tabAdapter.getItemId(position);
            int tabCount = this.tabs.size();
            if (position < tabCount && a.started) {
                // Long lists jump directly instead of animating
                if (tabCount > 10) {
                    a.recyclerView.scrollToPosition(position);
                } else {
                    a.recyclerView.smoothScrollToPosition(position);
                }
            }
        } else {
            a.selectedTabId = 0L;
        }
    }
}

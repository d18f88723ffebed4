/*
 * Keeps the group tabs in step with the list, matching each list position to the tab at the same
 * index. When scrolling brings a new group to the top, that tab's indicator moves and the tab is
 * highlighted.
 */
package gx;

import android.view.View;

import com.drasavik.main.business.shortcut.ui.activity.WebsiteShortcutActivity;

/** Scrolling the website groups moves the highlight to the tab of the group at the top. */
public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final WebsiteShortcutActivity activity;

    public ScrollChangeListener(WebsiteShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int first = activity.layoutManager.findFirstVisibleItemPosition();
        // Skips positions that have no tab, which includes -1 when nothing is visible, and also
        // skips the tab that is already selected.
        if (first < 0 || first >= activity.tabLayout.getTabCount()
                || first == activity.tabLayout.getSelectedTabPosition()) {
            return;
        }
        activity.tabLayout.setScrollPosition(first, 0f, true);
        activity.updateTabSelection(first, true);
    }
}

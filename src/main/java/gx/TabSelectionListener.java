/*
 * Links tab taps to the list: a tab's index is the list position of its group, and that group is
 * scrolled to the top with no offset.
 */
package gx;

import com.drasavik.main.business.shortcut.ui.activity.WebsiteShortcutActivity;
import com.google.android.material.tabs.TabLayout;

/** A group tab of the website-shortcut screen: it is highlighted and its group scrolls to the top. */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final WebsiteShortcutActivity activity;

    public TabSelectionListener(WebsiteShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        activity.updateTabSelection(position, true);
        // Scrolls only when some other group is first visible, so a group that already sits at the
        // top is left where it is.
        if (activity.layoutManager.findFirstVisibleItemPosition() != position) {
            activity.layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting a tab always scrolls, which brings a partly scrolled group back to its
        // start.
        activity.layoutManager.scrollToPositionWithOffset(tab.getPosition(), 0);
    }
}

/*
 * Scrolls the equalizer sheet's preset tab strip to a stored index. It skips the move when the
 * strip is absent or the index is out of range.
 */
package app.player.ui2;

import com.google.android.material.tabs.TabLayout;

/**
 * Runnable that selects a specific preset tab if the index is within range.
 */
public final class TabSelectRunnable implements Runnable {
    public final EqualizerSheetView owner;
    public final int tabIndex;

    public TabSelectRunnable(EqualizerSheetView fragment, int tabIndex) {
        this.owner = fragment;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void run() {
        EqualizerSheetView panel = owner;
        TabLayout presetTabs = panel.presetTabs;
        if (presetTabs == null) {
            return;
        }
        int index = tabIndex;
        // With 5 tabs, indices 0 to 4 scroll; 5 or -1 do nothing.
        if (index >= 0 && index < presetTabs.getTabCount()) {
            panel.presetTabs.setScrollPosition(index, 0f, true);
        }
    }
}

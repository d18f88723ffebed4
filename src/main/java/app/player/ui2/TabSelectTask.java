package app.player.ui2;

import com.google.android.material.tabs.TabLayout;

/**
 * Selects the preset tab at the given index if the index is within range.
 */
@SuppressWarnings("all")
public final class TabSelectTask implements Runnable {
    public final EqualizerSheetView owner;
    public final int index;

    public TabSelectTask(EqualizerSheetView owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    /**
     * The tabs may be absent or fewer than index when this runs, so an out-of-range index is
     * ignored.
     */
    @Override
    public final void run() {
        EqualizerSheetView o = owner;
        TabLayout tb = o.presetTabs;
        if (tb != null) {
            int i = index;
            if (i >= 0 && i < tb.getTabCount()) {
                tb.setScrollPosition(i, 0f, true);
            }
        }
    }
}

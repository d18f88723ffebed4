/*
 * Handles a tab selection in the equalizer sheet. It logs the tab position, highlights the tab
 * and, when the sheet has an equalizer controller, maps the position to an EqualizerPreset and
 * applies it. Index 0 is CUSTOM, indexes 1 to 9 run from NORMAL to ROCK, and any other index falls
 * back to NORMAL. After a built-in preset is applied, the sheet reloads its band sliders from the
 * equalizer. Unselecting or reselecting a tab does nothing.
 */
package app.player.ui2;

import com.google.android.material.tabs.TabLayout;

import equalizer.EqualizerController;

import logging.LogUtil;

import audio.EqualizerPreset;

/**
 * Applies the equalizer preset that belongs to the selected tab.
 */
@SuppressWarnings("all")
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final EqualizerSheetView owner;

    public TabSelectListener(EqualizerSheetView owner) {
        this.owner = owner;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        LogUtil.logValue("onTabSelected: ", position, EqualizerSheetView.LOG);
        EqualizerSheetView o = owner;
        o.highlightTab(position);
        EqualizerController gc = o.equalizerController;
        // Without a controller the tab is still highlighted, but no preset is applied and the
        // bands are left alone.
        if (gc != null) {
            EqualizerPreset preset;

            switch (position) {
                case 0:
                    preset = EqualizerPreset.CUSTOM;
                    break;
                case 1:
                    preset = EqualizerPreset.NORMAL;
                    break;
                case 2:
                    preset = EqualizerPreset.CLASSICAL;
                    break;
                case 3:
                    preset = EqualizerPreset.DANCE;
                    break;
                case 4:
                    preset = EqualizerPreset.FLAT;
                    break;
                case 5:
                    preset = EqualizerPreset.FOLK;
                    break;
                case 6:
                    preset = EqualizerPreset.HEAVY_METAL;
                    break;
                case 7:
                    preset = EqualizerPreset.POP;
                    break;
                case 8:
                    preset = EqualizerPreset.JAZZ;
                    break;
                case 9:
                    preset = EqualizerPreset.ROCK;
                    break;
                // An index outside 0 to 9, for example 10, applies NORMAL.
                default:
                    preset = EqualizerPreset.NORMAL;
                    break;
            }

            gc.applyPreset(preset);
            // CUSTOM skips the sync, so the bands on screen keep their current values instead of
            // being overwritten from the equalizer.
            if (preset != EqualizerPreset.CUSTOM) {
                o.syncBandsFromEqualizer();
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        // no-op
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // no-op
    }
}

package com.welvelix.common.ui.thinklist;

/**
 * Ties a toggle button to the row it belongs to, so a click can ask the row first.
 */
public final class ToggleItemClickListener implements ThinkToggleButton.OnToggleClickListener {
    public final ToggleItem item;

    public ToggleItemClickListener(ToggleItem item) {
        this.item = item;
    }
}

package app.player.ui2;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.SubtitleStyleSheetView;

/**
 * Marks the clicked color item as the only selected one and remembers its index.
 */
@SuppressWarnings("all")
public final class TabClickListener implements View.OnClickListener {
    public final SubtitleStyleSheetView host;
    public final int index;

    public TabClickListener(SubtitleStyleSheetView host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public final void onClick(View clickedView) {
        // Clearing every child first keeps exactly one color selected.
        SubtitleStyleSheetView o = host;

        // Deselect every color item
        int count = o.colorContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = o.colorContainer.getChildAt(i);
            SubtitleStyleSheetView.updateColorItem(child, false);
        }

        // Select the clicked one
        SubtitleStyleSheetView.updateColorItem(clickedView, true);
        // The stored value is the index given at construction, not the child position, so it must
        // match the item's place in colorContainer.
        o.selectedColor = index;
    }
}

/*
 * Handles a tap on one colour swatch. The sheet's selectedColor is set first. Then every child of
 * the colour row is rebound, so only swatches whose Integer tag equals this colour show as
 * selected.
 */
package subtitleview;

import android.view.View;
import android.widget.LinearLayout;

import com.welvelix.thvideoplayer.ui.view.SubtitleStyleSheetView;

/** A colour swatch of the subtitle style sheet: it becomes the selected colour. */
public final class SubtitleSheetColorItemOnClickListener implements View.OnClickListener {
    public final SubtitleStyleSheetView sheet;
    public final int color;

    public SubtitleSheetColorItemOnClickListener(SubtitleStyleSheetView sheet, int color) {
        this.sheet = sheet;
        this.color = color;
    }

    @Override
    public void onClick(View view) {
        sheet.selectedColor = color;
        LinearLayout container = sheet.colorContainer;
        // With no colour row the choice is still stored; only the redraw is skipped.
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View item = container.getChildAt(i);
            if (item.getTag() instanceof Integer) {
                SubtitleStyleSheetView.updateColorItem(item, (Integer) item.getTag() == color);
            }
        }
    }
}

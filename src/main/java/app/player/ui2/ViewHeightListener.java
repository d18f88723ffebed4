/*
 * Clamps the subtitle sheet's panel height once, after its first layout, to between 240 dp and 500
 * dp converted to pixels.
 */
package app.player.ui2;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.util.DensityUtils;

/**
 * ViewTreeObserver listener that clamps the subtitle sheet panel height
 * between a minimum and a maximum when it is first laid out.
 */
public final class ViewHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SubtitleSheetView holder;

    public ViewHeightListener(SubtitleSheetView holder) {
        this.holder = holder;
    }

    @Override
    public final void onGlobalLayout() {
        SubtitleSheetView self = holder;
        // Removed first, so the listener runs only once and the new layout params set below do not
        // trigger it again.
        self.panelView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (self.panelView == null) {
            return;
        }
        if (self.getContext() == null) {
            return;
        }
        int maxHeight = DensityUtils.dpToPx(500f);
        int minHeight = DensityUtils.dpToPx(240f);
        ViewGroup.LayoutParams layoutParams = self.panelView.getLayoutParams();
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT; a panel with any other height setting is left
        // alone.
        if (layoutParams.height != -2) {
            return;
        }
        int contentHeight = self.panelView.getHeight();
        // For example, if maxHeight works out to 1500 px and the panel measures 1800 px, the
        // height becomes 1500; a height already in range stays wrap content.
        if (contentHeight > maxHeight) {
            layoutParams.height = maxHeight;
            self.panelView.setLayoutParams(layoutParams);
            return;
        }
        if (contentHeight < minHeight) {
            layoutParams.height = minHeight;
            self.panelView.setLayoutParams(layoutParams);
        }
    }
}

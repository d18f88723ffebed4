package app.player.ui2;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.util.DensityUtils;
import com.welvelix.thvideoplayer.ui.view.SubtitleStyleSheetView;

/**
 * Clamps the panel's wrap-content height to 240–500 dp after layout. Content measuring 600 dp is
 * cut to 500 dp, and 100 dp grows to 240.
 */
public final class SheetHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SubtitleStyleSheetView sheet;

    public SheetHeightListener(SubtitleStyleSheetView sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onGlobalLayout() {
        // Remove the listener to avoid multiple calls
        sheet.panelView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // Check if panel view is still valid
        if (sheet.panelView == null || sheet.getContext() == null) {
            return;
        }

        // Height thresholds
        final int maxHeight = DensityUtils.dpToPx(500);
        final int minHeight = DensityUtils.dpToPx(240);

        // Get panel layout params
        ViewGroup.LayoutParams layoutParams = sheet.panelView.getLayoutParams();

        // Only adjust if height is WRAP_CONTENT
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Actual height after layout
            final int actualHeight = sheet.panelView.getHeight();

            if (actualHeight > maxHeight) {
                // Content too tall, enforce max height
                layoutParams.height = maxHeight;
                sheet.panelView.setLayoutParams(layoutParams);
            } else if (actualHeight < minHeight) {
                // Content too short, enforce min height
                layoutParams.height = minHeight;
                sheet.panelView.setLayoutParams(layoutParams);
            }
        }
    }

}

/*
 * One-shot layout listener that clamps the subtitle file browser sheet's height between 240dp and
 * 500dp after a layout pass. It unregisters itself on the first call, so the measurement happens
 * once.
 */
package app.player.ui2;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.util.DensityUtils;
import com.welvelix.thvideoplayer.ui.view.SubtitleFileBrowserSheetView;

public final class PlayerHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SubtitleFileBrowserSheetView panel;

    public PlayerHeightLayoutListener(SubtitleFileBrowserSheetView panel) {
        this.panel = panel;
    }

    @Override
    public final void onGlobalLayout() {
        SubtitleFileBrowserSheetView subtitleFileBrowserSheetView = this.panel;
        subtitleFileBrowserSheetView.sheetContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (subtitleFileBrowserSheetView.sheetContainer != null && subtitleFileBrowserSheetView.getContext() != null) {
            int maxHeightPx = DensityUtils.dpToPx(500.0f);
            int minHeightPx = DensityUtils.dpToPx(240.0f);
            ViewGroup.LayoutParams params = subtitleFileBrowserSheetView.sheetContainer.getLayoutParams();
            // Only a container whose layout height is -2 is clamped; any other height is left as
            // set. Example at density 2: a measured 1200px becomes 1000px, 300px becomes 480px,
            // and 700px stays unchanged.
            if (params.height == -2) {
                // getHeight returns the size from the layout just finished, which is why this runs
                // in a global layout callback.
                int measuredHeight = subtitleFileBrowserSheetView.sheetContainer.getHeight();
                if (measuredHeight > maxHeightPx) {
                    params.height = maxHeightPx;
                    subtitleFileBrowserSheetView.sheetContainer.setLayoutParams(params);
                } else if (measuredHeight < minHeightPx) {
                    params.height = minHeightPx;
                    subtitleFileBrowserSheetView.sheetContainer.setLayoutParams(params);
                }
            }
        }
    }
}

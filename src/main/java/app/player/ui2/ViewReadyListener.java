package app.player.ui2;

import android.view.ViewTreeObserver;

import com.welvelix.thvideoplayer.ui.view.SubtitleSearchResultSheetView;

/**
 * ViewTreeObserver listener that removes itself and adjusts the sheet height
 * once the content view is laid out.
 */
public final class ViewReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SubtitleSearchResultSheetView holder;

    public ViewReadyListener(SubtitleSearchResultSheetView holder) {
        this.holder = holder;
    }

    @Override
    public final void onGlobalLayout() {
        SubtitleSearchResultSheetView self = holder;
        // The listener removes itself first, so adjustHeight runs once, on the first layout pass
        // only.
        self.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        self.adjustHeight();
    }
}

/*
 * One-shot global layout listener that keeps a subtitle search sheet's content height between
 * 240dp and 500dp. It unregisters itself on the first layout pass. If the content was laid out
 * with a wrap_content height, a measured height outside the range is replaced with the nearer
 * limit.
 */
package app.player.ui2;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.welvelix.thvideoplayer.ui.view.SubtitleOnlineSearchSheetView;
import app.util.DensityUtils;

public final class PopupHeightAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SubtitleOnlineSearchSheetView popupView;
    
    public PopupHeightAdjuster(final SubtitleOnlineSearchSheetView popupView) {
        this.popupView = popupView;
    }
    
    @Override
    public final void onGlobalLayout() {
        final SubtitleOnlineSearchSheetView popupView = this.popupView;
        popupView.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (popupView.contentView != null) {
            if (popupView.getContext() == null) {
                return;
            }
            final int n = DensityUtils.dpToPx(500.0f);
            final int n2 = DensityUtils.dpToPx(240.0f);
            final ViewGroup.LayoutParams layoutParams = popupView.contentView.getLayoutParams();
            // Clamp a wrap_content height between the minimum and maximum sizes
            if (layoutParams.height == -2) {
                final int height = popupView.contentView.getHeight();
                // For example, a measured 700dp becomes 500dp and 100dp becomes 240dp. Heights in
                // between keep wrap_content.
                if (height > n) {
                    layoutParams.height = n;
                    // Setting a fixed height requests a new layout. This listener is already
                    // removed, so it does not run again.
                    popupView.contentView.setLayoutParams(layoutParams);
                    return;
                }
                if (height < n2) {
                    layoutParams.height = n2;
                    popupView.contentView.setLayoutParams(layoutParams);
                }
            }
        }
    }
}

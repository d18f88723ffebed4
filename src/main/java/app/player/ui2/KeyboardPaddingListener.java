/*
 * Keeps the online subtitle search sheet usable while the soft keyboard is open. On each layout
 * pass it measures how far the visible window frame's bottom sits above the root view's height. If
 * that gap exceeds 200px, it pads the content's bottom by the gap plus 24dp; once the gap shrinks
 * again, it restores the sheet's saved bottomPadding. The sheet's keyboardState field records the
 * last gap seen, with 0 meaning none.
 */
package app.player.ui2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import analytics.SettingsRequestCallback;
import analytics.TagMatcher;
import app.util.DensityUtils;
import com.welvelix.thvideoplayer.ui.view.SubtitleOnlineSearchSheetView;
import common.Logger2;
import strings.FormatUtils;

public final class KeyboardPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SubtitleOnlineSearchSheetView keyboardView;

    public KeyboardPaddingListener(SubtitleOnlineSearchSheetView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public final void onGlobalLayout() {
        SubtitleOnlineSearchSheetView subtitleOnlineSearchSheetView = this.keyboardView;
        View view = subtitleOnlineSearchSheetView.rootView;
        // Both views are needed, so each pass is skipped until they exist.
        if (view == null || subtitleOnlineSearchSheetView.contentView == null) {
            return;
        }

        int screenHeight = view.getRootView().getHeight();
        Rect rect = new Rect();
        subtitleOnlineSearchSheetView.rootView.getWindowVisibleDisplayFrame(rect);
        // Example: a root height of 2400 and a visible bottom of 1500 give a keyboard height of
        // 900, so the target padding is 900 plus 24dp.
        int keyboardHeight = screenHeight - rect.bottom;

        Logger2 logger = SubtitleOnlineSearchSheetView.LOG;
        logger.debug(SettingsRequestCallback.newBuilder(screenHeight, "Screen height: ", ", visible frame bottom: ").append(rect.bottom).append(", keyboard height: ").append(keyboardHeight).toString());

        // A covered area above 200px is treated as a shown soft keyboard
        if (keyboardHeight > 200) {
            int extraPadding = DensityUtils.dpToPx(24.0f);
            int targetPadding = keyboardHeight + extraPadding;

            // The stored height is updated even when the padding already matches, so the hidden
            // branch later knows a keyboard was seen.
            if (subtitleOnlineSearchSheetView.keyboardState != keyboardHeight) {
                subtitleOnlineSearchSheetView.keyboardState = keyboardHeight;
            }

            // Comparing with the current padding avoids calling setPadding and requestLayout on
            // every pass. Without it, each relayout would fire this listener again for the same
            // height.
            if (subtitleOnlineSearchSheetView.contentView.getPaddingBottom() != targetPadding) {
                logger.debug(FormatUtils.newBuilder(targetPadding, keyboardHeight, "Keyboard shown, updating padding: ", " (keyboard: ", " + extra: ").append(extraPadding).append(")").toString());

                subtitleOnlineSearchSheetView.contentView.setPadding(
                        subtitleOnlineSearchSheetView.contentView.getPaddingLeft(),
                        subtitleOnlineSearchSheetView.contentView.getPaddingTop(),
                        subtitleOnlineSearchSheetView.contentView.getPaddingRight(),
                        targetPadding
                );
                subtitleOnlineSearchSheetView.contentView.requestLayout();
            }
        } else {
            // Restoring only while keyboardState is positive makes this a one-time step per hide,
            // instead of resetting the padding on every later small-gap pass.
            if (subtitleOnlineSearchSheetView.keyboardState > 0) {
                TagMatcher.appendAndLog(new StringBuilder("Keyboard hidden, restoring initial padding: "), subtitleOnlineSearchSheetView.bottomPadding, logger);
                subtitleOnlineSearchSheetView.keyboardState = 0;

                subtitleOnlineSearchSheetView.contentView.setPadding(
                        subtitleOnlineSearchSheetView.contentView.getPaddingLeft(),
                        subtitleOnlineSearchSheetView.contentView.getPaddingTop(),
                        subtitleOnlineSearchSheetView.contentView.getPaddingRight(),
                        subtitleOnlineSearchSheetView.bottomPadding
                );
                subtitleOnlineSearchSheetView.contentView.requestLayout();
            }
        }
    }
}

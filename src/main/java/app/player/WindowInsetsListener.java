/*
 * Spreads system bar insets over the full-screen player's overlays: bottom bars, lock views, cover
 * view and action bar are padded by the left, right or bottom amounts, and below API 30 the title
 * bar also gets the status bar inset. The returned insets have the left, right and bottom amounts
 * removed, leaving the top for later consumers.
 */
package app.player;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.welvelix.thvideoplayer.ui.view.FadeLinearLayout;
import com.welvelix.thvideoplayer.ui.view.PlayerOverlayController;
import com.welvelix.thvideoplayer.ui.view.VideoActionBarView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import androidx.core.graphics.Insets;

import helpers.LogHolder;

import app.player.ui2.RemotePlaybackPanel;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public final FullScreenVideoController host;

    public WindowInsetsListener(FullScreenVideoController PlayerUiController) {
        this.host = PlayerUiController;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        FullScreenVideoController PlayerUiController = this.host;
        View videoCoverView = PlayerUiController.coverView;
        Context context = view.getContext();
        Insets insets = LogHolder.getSystemBarInsets(windowInsets, context);
        int right = insets.right;
        int bottom = insets.bottom;
        int left = insets.left;
        // Before API 30 the status bar inset is applied to the title bar separately
        if (context != null && Build.VERSION.SDK_INT < 30) {
            PlayerUiController.titleBar.setTopInset(LogHolder.getStatusBarInset(windowInsets, context));
        }
        // Each bottom bar gets the full system bar insets through PaddingConsumer.
        PlayerUiController.forEachBottomBar(new PaddingConsumer(insets));
        // Lock views take left and bottom only, with no right or top padding.
        PlayerUiController.lockView.setPadding(left, 0, 0, bottom);
        RemotePlaybackPanel remotePlaybackPanel = PlayerUiController.remoteViews;
        if (remotePlaybackPanel != null) {
            PlayerOverlayController playerOverlayController = remotePlaybackPanel.viewHolder;
            if (playerOverlayController != null) {
                View lockView = playerOverlayController.lockView;
                if (lockView != null) {
                    lockView.setPadding(left, 0, 0, bottom);
                }
            }
        }
        // The cover view is padded on three sides, never the top.
        videoCoverView.setPadding(left, 0, right, bottom);
        videoCoverView.setPadding(left, 0, right, bottom);
        VideoActionBarView videoActionBarView = PlayerUiController.actionBar;
        if (videoActionBarView != null) {
            // Only the action bar's sides follow the insets; its own top and bottom padding are
            // kept.
            videoActionBarView.setPadding(left, videoActionBarView.getPaddingTop(), right, videoActionBarView.getPaddingBottom());
            FadeLinearLayout fadeLinearLayout = videoActionBarView.fadeLayout;
            // The fade layout is redrawn only when its stored side insets change; e.g. left going
            // from 0 to 120 invalidates once, and a repeat with the same values does nothing.
            if (fadeLinearLayout != null && (fadeLinearLayout.leftInset != left || fadeLinearLayout.rightInset != right)) {
                fadeLinearLayout.leftInset = left;
                fadeLinearLayout.rightInset = right;
                fadeLinearLayout.invalidate();
            }
        }
        return windowInsets.inset(left, 0, right, bottom);
    }
}

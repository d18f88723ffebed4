/*
 * Completes the restore slide by pinning the floating window to its exact final x and y. It
 * corrects and applies the params, refreshes the player view, saves the position with the normal
 * flag and announces it. Pinning matters because rounded per-frame positions, or a cancelled
 * animation, can leave x short of the target.
 */
package app.player.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.WindowManager;

import com.welvelix.thvideoplayer.ui.view.BackgroundAudioInAppFloatingRootLayout;

public final class FloatingSnapEndListener extends AnimatorListenerAdapter {
    public final BackgroundAudioInAppFloatingRootLayout layout;
    public final WindowManager.LayoutParams params;
    public final int x;
    public final int y;

    public FloatingSnapEndListener(BackgroundAudioInAppFloatingRootLayout layout, WindowManager.LayoutParams params,
            int x, int y) {
        super();
        this.layout = layout;
        this.params = params;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.params.x = this.x;
        this.params.y = this.y;
        // Adjustment runs after the exact values are set and before updateViewLayout, so the
        // window manager, saveState and the position notice all see the corrected params.
        this.layout.adjustNormalParams(this.params);
        BackgroundAudioInAppFloatingRootLayout backgroundAudioInAppFloatingRootLayout = this.layout;
        backgroundAudioInAppFloatingRootLayout.windowManager.updateViewLayout(backgroundAudioInAppFloatingRootLayout, this.params);
        this.layout.refreshPlayerView();
        BackgroundAudioInAppFloatingRootLayout backgroundAudioInAppFloatingRootLayout2 = this.layout;
        backgroundAudioInAppFloatingRootLayout2.saveState(this.params, false);
        this.layout.notifyPositionChanged(this.params);
    }
}

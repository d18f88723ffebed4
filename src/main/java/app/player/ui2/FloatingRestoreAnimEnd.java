/*
 * Runs when the floating window's restore animation ends and chains a second animation. It commits
 * the normal position and hides the docked view, then shows the player view offset to one side and
 * fully transparent. It slides the player into place over 180 ms with FloatingPositionAnimator,
 * and FloatingSnapEndListener finishes the slide. The position is saved before the view checks, so
 * it persists even when the views are missing and no slide runs.
 */
package app.player.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.welvelix.thvideoplayer.ui.view.BackgroundAudioInAppFloatingRootLayout;

public final class FloatingRestoreAnimEnd extends AnimatorListenerAdapter {
    public final BackgroundAudioInAppFloatingRootLayout layout;
    public final WindowManager.LayoutParams params;
    public final int x;
    public final int y;
    public final int mode;
    public final float distance;
    public final DecelerateInterpolator interpolator;

    public FloatingRestoreAnimEnd(BackgroundAudioInAppFloatingRootLayout layout, WindowManager.LayoutParams params,
            int x, int y, int mode, int startX, int startY, float distance, DecelerateInterpolator interpolator) {
        super();
        this.layout = layout;
        this.params = params;
        this.x = x;
        this.y = y;
        this.mode = mode;
        this.distance = distance;
        this.interpolator = interpolator;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        WindowManager.LayoutParams layoutParams = this.params;
        layoutParams.gravity = 8388659;
        layoutParams.x = this.x;
        layoutParams.y = this.y;
        BackgroundAudioInAppFloatingRootLayout layout = this.layout;
        layout.adjustNormalParams(layoutParams);
        layout.saveState(layoutParams, false);
        // mode 2 places the starting point at larger x; any other mode places it at smaller x.
        boolean dockedRight = this.mode == 2;
        if (layout.playerView != null) {
            View dockedView = layout.dockedView;
            if (dockedView != null && layout.windowManager != null) {
                dockedView.setVisibility(View.GONE);
                layout.refreshDockedView();
                layout.playerView.setVisibility(View.VISIBLE);
                layout.refreshPlayerView();
                int targetX = layoutParams.x;
                int targetY = layoutParams.y;
                float distance = this.distance;
                // Start the player off to the side it was docked on, then slide it into place
                int startX;
                if (dockedRight) {
                    // On the larger-x side the start is target plus distance, so target 300 with
                    // distance 120 starts at 420. The other side clamps at 0, so target 50 with
                    // distance 120 starts at 0 instead of -70.
                    startX = (int) distance + targetX;
                } else {
                    startX = Math.max(0, targetX - (int) distance);
                }
                layoutParams.x = startX;
                // The params hold the offset start and alpha is zero before the first frame, so
                // the player never appears at its final spot ahead of the slide.
                // FloatingPositionAnimator raises alpha to 1 as it moves.
                layout.playerView.setAlpha(0.0f);
                layout.windowManager.updateViewLayout(layout, layoutParams);
                ValueAnimator slideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                slideAnimator.setDuration(180L);
                slideAnimator.setInterpolator(this.interpolator);
                slideAnimator.addUpdateListener(new FloatingPositionAnimator(layout, layoutParams, startX, targetX));
                slideAnimator.addListener(new FloatingSnapEndListener(layout, layoutParams, targetX, targetY));
                slideAnimator.start();
            }
        }
    }
}

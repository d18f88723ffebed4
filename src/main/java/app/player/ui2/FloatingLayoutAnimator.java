/*
 * Performs the same per-frame slide as FloatingFadeAnimator but with the opposite fade. The window
 * moves from startX toward endX at a fixed y while its docked view fades out.
 */
package app.player.ui2;

import android.animation.ValueAnimator;
import android.view.WindowManager;

import com.welvelix.thvideoplayer.ui.view.BackgroundAudioInAppFloatingRootLayout;

public final class FloatingLayoutAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final BackgroundAudioInAppFloatingRootLayout layout;
    public final WindowManager.LayoutParams params;
    public final int startX;
    public final int endX;
    public final int y;

    public FloatingLayoutAnimator(BackgroundAudioInAppFloatingRootLayout layout, WindowManager.LayoutParams params,
            int startX, int endX, int y) {
        this.layout = layout;
        this.params = params;
        this.startX = startX;
        this.endX = endX;
        this.y = y;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        BackgroundAudioInAppFloatingRootLayout layout = this.layout;
        float animatedFraction = valueAnimator.getAnimatedFraction();
        WindowManager.LayoutParams layoutParams = this.params;
        // Gravity and y are rewritten on every frame so x is always measured against the same
        // origin. adjustDockedParams then runs before updateViewLayout, so every frame uses
        // corrected params.
        layoutParams.gravity = 8388659;
        int startX = this.startX;
        layoutParams.x = Math.round((endX - startX) * animatedFraction + startX);
        layoutParams.y = y;
        layout.adjustDockedParams(layoutParams);
        layout.windowManager.updateViewLayout(layout, layoutParams);
        // Alpha is one minus the fraction, so at fraction 0.25 the docked view is 75% opaque, and
        // it is fully transparent when the slide ends.
        layout.dockedView.setAlpha(1.0f - animatedFraction);
    }
}

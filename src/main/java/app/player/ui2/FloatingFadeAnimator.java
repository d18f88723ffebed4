/*
 * Frame callback that slides the floating window horizontally from startX to endX at a fixed y
 * while fading its docked view in. Each frame is written straight to the window manager.
 */
package app.player.ui2;

import android.animation.ValueAnimator;
import android.view.WindowManager;

import com.welvelix.thvideoplayer.ui.view.BackgroundAudioInAppFloatingRootLayout;

public final class FloatingFadeAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final BackgroundAudioInAppFloatingRootLayout layout;
    public final WindowManager.LayoutParams params;
    public final int startX;
    public final int endX;
    public final int y;

    public FloatingFadeAnimator(BackgroundAudioInAppFloatingRootLayout layout, WindowManager.LayoutParams params,
            int startX, int endX, int y) {
        this.layout = layout;
        this.params = params;
        this.startX = startX;
        this.endX = endX;
        this.y = y;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        BackgroundAudioInAppFloatingRootLayout layout = this.layout;
        float animatedFraction = valueAnimator.getAnimatedFraction();
        WindowManager.LayoutParams layoutParams = this.params;
        layoutParams.gravity = 8388659;
        int startX = this.startX;
        // This is linear interpolation on the animated fraction. With startX 100, endX 300 and
        // fraction 0.25, the window sits at x 150; alpha follows the same fraction, so the docked
        // view is 25% opaque there.
        layoutParams.x = Math.round((endX - startX) * animatedFraction + startX);
        layoutParams.y = y;
        layout.adjustDockedParams(layoutParams);
        layout.windowManager.updateViewLayout(layout, layoutParams);
        layout.dockedView.setAlpha(animatedFraction);
    }
}

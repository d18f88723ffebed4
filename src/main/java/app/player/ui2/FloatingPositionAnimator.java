/*
 * Frame callback for the slide that FloatingRestoreAnimEnd starts: it moves the floating window
 * from startX to endX and fades the player view in along the way. Unlike the docked-view
 * animators, it leaves gravity and y untouched and skips param adjustment. It relies on the values
 * set before the animation began.
 */
package app.player.ui2;

import android.animation.ValueAnimator;
import android.view.WindowManager;

import com.welvelix.thvideoplayer.ui.view.BackgroundAudioInAppFloatingRootLayout;

public final class FloatingPositionAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final BackgroundAudioInAppFloatingRootLayout layout;
    public final WindowManager.LayoutParams params;
    public final int startX;
    public final int endX;

    public FloatingPositionAnimator(BackgroundAudioInAppFloatingRootLayout layout, WindowManager.LayoutParams params,
            int startX, int endX) {
        this.layout = layout;
        this.params = params;
        this.startX = startX;
        this.endX = endX;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        BackgroundAudioInAppFloatingRootLayout backgroundAudioInAppFloatingRootLayout = this.layout;
        float animatedFraction = valueAnimator.getAnimatedFraction();
        int startX = this.startX;
        // Example: startX 40, endX 10 and fraction 0.5 give x 25, with the player half opaque.
        int round = Math.round((this.endX - startX) * animatedFraction + startX);
        WindowManager.LayoutParams layoutParams = this.params;
        layoutParams.x = round;
        backgroundAudioInAppFloatingRootLayout.windowManager.updateViewLayout(backgroundAudioInAppFloatingRootLayout, layoutParams);
        backgroundAudioInAppFloatingRootLayout.playerView.setAlpha(animatedFraction);
    }
}

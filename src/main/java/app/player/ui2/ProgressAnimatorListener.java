/*
 * Drives a custom progress view from a value animator. On every animation frame, the current
 * animated value is stored as the view's progress and the view is redrawn.
 */
package app.player.ui2;

import android.animation.ValueAnimator;

import com.welvelix.thvideoplayer.ui.view.AutoSlideProgressView;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final AutoSlideProgressView progressView;

    public ProgressAnimatorListener(AutoSlideProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ofFloat does, or this cast throws.
        this.progressView.progress = (Float) animation.getAnimatedValue();
        // Requests a redraw so the new progress is drawn on this frame.
        this.progressView.invalidate();
    }

}

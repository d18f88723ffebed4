/*
 * Forwards each animated Float to the owning ControlsLayoutManager's updateProgress, leaving it to
 * that method to decide how the value is applied.
 */
package listeners;

import android.animation.ValueAnimator;

import controls.ControlsLayoutManager;

public final class OverlayAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final ControlsLayoutManager owner;

    public OverlayAlphaListener(ControlsLayoutManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ControlsLayoutManager manager = this.owner;
        manager.getClass();
        // The animator must produce Float values; any other type fails this cast.
        manager.updateProgress((Float) animator.getAnimatedValue());
    }
}

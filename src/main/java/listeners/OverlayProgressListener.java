/*
 * Passes each animated Float to ControlsLayoutManager.updateProgress. Its body matches
 * OverlayAlphaListener, so both drive the same update.
 */
package listeners;

import android.animation.ValueAnimator;

import controls.ControlsLayoutManager;

public final class OverlayProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final ControlsLayoutManager owner;

    public OverlayProgressListener(ControlsLayoutManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ControlsLayoutManager manager = this.owner;
        // getClass throws early if the owner is null.
        manager.getClass();
        manager.updateProgress((Float) animator.getAnimatedValue());
    }
}

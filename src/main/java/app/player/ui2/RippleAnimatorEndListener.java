/*
 * Returns one ripple button to its idle state when its ripple animation ends. It clears the
 * animating flag and zeroes the radius and alpha. Unlike the update listener, it does not call
 * invalidate.
 */
package app.player.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.welvelix.thvideoplayer.ui.view.RippleButtonView;

/**
 * Resets the ripple state once the animation has ended.
 */
@SuppressWarnings("all")
public final class RippleAnimatorEndListener extends AnimatorListenerAdapter {

    public final RippleButtonView button;

    public RippleAnimatorEndListener(RippleButtonView button) {
        super();
        this.button = button;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        RippleButtonView b = button;
        b.animating = false;
        b.rippleRadius = 0f;
        b.rippleAlpha = 0f;
    }
}

/*
 * Redraws one ripple for each animator tick, using the animated fraction. The radius grows
 * linearly up to maxRadius while the alpha falls from 1 to 0, and then the button is invalidated.
 * For example, at fraction 0.25 with maxRadius 40 the radius is 10 and the alpha is 0.75.
 */
package app.player.ui2;

import android.animation.ValueAnimator;

import com.welvelix.thvideoplayer.ui.view.RippleButtonView;

/**
 * Grows the ripple towards its maximum radius while fading it out.
 */
@SuppressWarnings("all")
public final class RippleAnimatorUpdateListener
        implements ValueAnimator.AnimatorUpdateListener {

    public final RippleButtonView button;
    public final float maxRadius;

    public RippleAnimatorUpdateListener(RippleButtonView button, float maxRadius) {
        this.button = button;
        this.maxRadius = maxRadius;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float p = animation.getAnimatedFraction();
        RippleButtonView btn = button;
        btn.rippleRadius = maxRadius * p;
        btn.rippleAlpha = 1f - p;
        btn.invalidate();
    }
}

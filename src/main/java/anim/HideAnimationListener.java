package anim;

import android.view.View;
import android.view.animation.Animation;

/** The fade-out of a bar: the bar itself is already gone, so the end needs nothing more. */
public final class HideAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

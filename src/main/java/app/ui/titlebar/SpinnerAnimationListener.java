/*
 * Advances a spinner ring between animation repeats and resets the rotation count when the
 * animation starts.
 */
package app.ui.titlebar;

import android.view.animation.Animation;

public final class SpinnerAnimationListener implements Animation.AnimationListener {

    public final SpinnerDrawable spinner;
    public final SpinnerDrawable.Ring ring;

    public SpinnerAnimationListener(SpinnerDrawable spinner, SpinnerDrawable.Ring ring) {
        this.spinner = spinner;
        this.ring = ring;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // The values reached at the end of a cycle become the baseline that SpinnerAnimation reads
        // in the next one; colors must be non-empty, since the index wraps with % of its length.
        ring.startingStartTrim = ring.startTrim;
        ring.startingEndTrim = ring.endTrim;
        ring.startingRotation = ring.rotation;

        // next color
        ring.colorIndex = (ring.colorIndex + 1) % (ring.colors.length);
        ring.startTrim = ring.startingEndTrim;
        ring.invalidate();
        // A finishing pass lasts one cycle: the flag clears and the duration returns to 1333 ms;
        // otherwise rotationCount cycles 0, 1, 2, 3, 4, 0.
        if (spinner.finishing) {
            spinner.finishing = false;
            animation.setDuration(1333L);
        } else {
            spinner.rotationCount = (spinner.rotationCount + 1.0f) % 5.0f;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        spinner.rotationCount = 0.0f;
    }
}

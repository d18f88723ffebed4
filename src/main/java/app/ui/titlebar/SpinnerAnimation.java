/*
 * Updates one spinner ring on each animation frame, starting from the values captured at the start
 * of the cycle. While finishing, it moves start trim and rotation away from their starting values.
 * Otherwise it grows both trims, nudges the ring's rotation and spins the whole drawable, and it
 * stops the spinner once the parent view is detached.
 */
package app.ui.titlebar;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates the trim and rotation of a {@link SpinnerDrawable}'s ring.
 */
public final class SpinnerAnimation extends Animation {

    public final SpinnerDrawable spinner;
    public final SpinnerDrawable.Ring ring;

    public SpinnerAnimation(SpinnerDrawable spinner, SpinnerDrawable.Ring ring) {
        this.spinner = spinner;
        this.ring = ring;
    }

    @Override
    public void applyTransformation(float f, Transformation transformation) {
        if (spinner.finishing) {
            // Next whole step past the current rotation in units of 0.8; for example, a
            // startingRotation of 0.5 gives floor(0.625) + 1 = 1.0.
            float targetRotation = (float) (Math.floor(ring.startingRotation / 0.8f) + 1.0);
            float startingStartTrim = ring.startingStartTrim;
            ring.startTrim = com.mbridge.msdk.advanced.manager.e_2.a(
                    ring.startingEndTrim, startingStartTrim, f, startingStartTrim);
            ring.invalidate();
            float startingRotation = ring.startingRotation;
            ring.rotation = com.mbridge.msdk.advanced.manager.e_2.a(
                    targetRotation, startingRotation, f, startingRotation);
            ring.invalidate();
        } else {
            final float minProgressArc = (float) Math.toRadians(
                    ring.strokeWidth / (ring.ringRadius * 2 * Math.PI));
            float startingEndTrim = ring.startingEndTrim;
            float startingStartTrim = ring.startingStartTrim;
            float startingRotation = ring.startingRotation;

            float newEndTrim = SpinnerDrawable.END_TRIM_INTERPOLATOR.getInterpolation(f)
                    * (0.8f - minProgressArc) + startingEndTrim;
            float newStartTrim = SpinnerDrawable.START_TRIM_INTERPOLATOR.getInterpolation(f)
                    * 0.8f + startingStartTrim;
            // When the trims would drift a full turn or more apart, the end is pinned half a turn
            // past the start; for example, start 0.9 and end 1.95 differ by 1.05, so the end
            // becomes 1.4.
            ring.endTrim = (Math.abs(newEndTrim - newStartTrim)
                    >= 1f
                    ? newStartTrim + 0.5f : newEndTrim);
            ring.invalidate();
            ring.startTrim = (newStartTrim);
            ring.invalidate();
            ring.rotation = (0.25f * f + startingRotation);
            ring.invalidate();

            // rotationCount steps from 0 to 4, each step adding 144 degrees, and f adds up to 144
            // within a cycle; for example, count 2 at f 0.5 gives 288 + 72 = 360.
            float groupRotation = spinner.rotationCount / 5.0f * 720.0f + f * 144.0f;
            spinner.rotation = groupRotation;
            spinner.invalidateSelf();

            // Stop once the parent view has been detached.
            if (spinner.parentView.getParent() == null) {
                spinner.stop();
            }
        }
    }
}

// Stand-in for an animated view of an ad SDK (not rebuilt): called members only; the SDK never starts here.
package media;

import android.animation.ValueAnimator;

public class AnimatedView {
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
}

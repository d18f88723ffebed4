// Stand-in for the media player UI library's control-view layout manager (its overflow show/hide
// animations; the library's UI is not rebuilt): called members only.
package listeners;

import android.animation.ValueAnimator;

public class OverflowLayoutManager {
    public final ValueAnimator showAnimation = ValueAnimator.ofFloat(0f, 1f);
    public final ValueAnimator hideAnimation = ValueAnimator.ofFloat(1f, 0f);

    public void cancelAnimation() {
        showAnimation.cancel();
        hideAnimation.cancel();
    }
}

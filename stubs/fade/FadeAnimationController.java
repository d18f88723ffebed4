// Stand-in for an ExoPlayer 2 UI internal under its R8/renamed name (the library is not on the class path; the app plays through media3): called members only.
package fade;

import android.view.View;

/** Fades one view. */
public class FadeAnimationController {
    public final View targetView;

    public FadeAnimationController(View targetView) {
        this.targetView = targetView;
    }
}

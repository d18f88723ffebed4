// Stand-in for an ExoPlayer 2 UI internal under its R8/renamed name (the library is not on the class path; the app plays through media3): called members only.
package fade;

import android.view.View;

/** Fades its view through the view's alpha. */
public class AlphaFadeController extends FadeAnimationController {
    public AlphaFadeController(View targetView) {
        super(targetView);
    }
}

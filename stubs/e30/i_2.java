// Stand-in for an R8-renamed ad-renderer SDK class (the phase displayer); `e` is its animator,
// which here runs the end action at once, as no ad view is ever animated with the stand-in SDKs.
package e30;

import android.view.View;

public class i_2 {
    public final Animator e = new Animator();

    public static class Animator {
        public void e(View view, s30.f_2 transition, Runnable endAction) {
            endAction.run();
        }
    }
}

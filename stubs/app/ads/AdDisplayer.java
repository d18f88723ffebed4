// Stand-in for the ad renderer SDK's internals (renamed; not rebuilt): called members only; the renderer never shows an ad here.
package app.ads;

import android.view.View;

import s30.TransitionType;
import app.icons.Action;

/** Shows an ad's phases one after another; handler holds the phase on screen (null for none). */
public class AdDisplayer {
    public Object handler;
    public final AnimationController animationController = new AnimationController();

    /** The phase has appeared: it is now the one on screen. */
    public void onPhaseShown(AdPhaseController phase) {
        handler = phase;
    }

    /** Runs a phase view's transition; no view is ever animated here, so the end action runs at once. */
    public static class AnimationController {
        public void animate(View view, TransitionType transition, Action endAction) {
            endAction.run();
        }
    }
}

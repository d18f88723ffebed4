/*
 * Animation listener that hides the browser fragment's progress bar when the animation ends; start
 * and repeat do nothing.
 */
package app.browser;

import android.view.animation.Animation;

public final class HideOnAnimationEndListener implements Animation.AnimationListener {
    public final WebBrowserFragment2 browserFragment;

    public HideOnAnimationEndListener(WebBrowserFragment2 browserFragment) {
        this.browserFragment = browserFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding happens only at the end, so the animation plays out fully first; 8 is View.GONE.
        WebBrowserFragment2 fragment = browserFragment;
        (fragment.progressBar).setVisibility(8);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

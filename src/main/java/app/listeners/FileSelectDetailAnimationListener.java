/*
 * Ends the fade-out started by FileSelectDetailFadeTouchListener. When the animation finishes, it
 * detaches the activity's extraContainer from its parent, clears the reference and resets
 * unusedFlag, so a later container can fade again.
 */
package app.listeners;

import android.view.ViewGroup;
import android.view.animation.Animation;

import com.drasavik.main.ui.activity.FileSelectDetailViewActivity;

public final class FileSelectDetailAnimationListener implements Animation.AnimationListener {
    public final FileSelectDetailViewActivity activity;

    public FileSelectDetailAnimationListener(FileSelectDetailViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation a) {
        FileSelectDetailViewActivity act = this.activity;
        ((ViewGroup) act.extraContainer.getParent()).removeView(act.extraContainer);
        // With the field null, the fade touch listener skips further fades until a new container
        // is set.
        act.extraContainer = null;
        act.unusedFlag = false;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}

package anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.tasks.DispatchTask;

/**
 * A hint that fades in (app.ui.tasks.FragmentActionTask case 1) and fades out again two seconds
 * later (loopRunnable, app.ui.tasks.DispatchTask case 1).
 */
public class AnimationController extends FrameLayout {
    public final Animator enterAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f);
    public final Animator exitAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f);
    public final Runnable loopRunnable = new DispatchTask(this, 1);

    public AnimationController(Context context) {
        super(context);
    }
}

/*
 * Click handler whose behavior depends on kind: 0 runs the optional action held by a
 * RepeatModeSheet.ActionHolder target, and any other value closes a FeedbackActivity target. The
 * target is typed Object, so it must match the kind or the cast in onClick throws
 * ClassCastException.
 */
package app.player.ui2;

import android.view.View;

import com.welvelix.feedback.ui.activity.FeedbackActivity;
import common.Logger2;

public final class ActionClickListener3 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener3(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                final Runnable action = ((RepeatModeSheet.ActionHolder)target).action;
                // A null action makes the click do nothing.
                if (action != null) {
                    action.run();
                    break;
                }
                break;
            }
            default: {
                final FeedbackActivity activity = (FeedbackActivity)target;
                final Logger2 log = FeedbackActivity.LOG;
                activity.finish();
                break;
            }
        }
    }
}

/*
 * On a tap, sends the form of the FeedbackActivity it holds and then hides the soft keyboard. The
 * target is cast, so it must be a FeedbackActivity.
 */
package listeners;

import android.view.View;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

/**
 * Merged click listener (R8): kind 3 sends the feedback form of a FeedbackActivity.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SubmitClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default: {
                FeedbackActivity activity = (FeedbackActivity) target;
                activity.submitFeedback();
                activity.hideKeyboard();
            }
        }
    }
}

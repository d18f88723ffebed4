/*
 * Re-checks whether the feedback form can be submitted after each edit of the watched text,
 * through the activity's static updateSubmitState. The two earlier callbacks stay empty because
 * only the finished text matters for that check.
 */
package feedback.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

public final class FeedbackTextWatcher implements TextWatcher {

    public final AdvancedFeedbackActivity activity;

    public FeedbackTextWatcher(final AdvancedFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        AdvancedFeedbackActivity.updateSubmitState(activity);
    }
}

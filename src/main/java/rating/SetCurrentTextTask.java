package rating;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * The feedback screen's rating listener: a new rating re-checks the form and drops the keyboard.
 */
public final class SetCurrentTextTask implements MaterialRatingBar.OnRatingChangeListener {
    public final FeedbackActivity activity;

    public SetCurrentTextTask(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
        activity.updateSubmitState();
        activity.hideKeyboard();
    }
}

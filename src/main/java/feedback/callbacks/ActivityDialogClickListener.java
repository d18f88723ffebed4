/*
 * A dialog button handler whose only effect is the activity's hideKeyboard(); it ignores the
 * dialog and the button index, so every button it is attached to behaves the same.
 */
package feedback.callbacks;

import android.content.DialogInterface;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final AdvancedFeedbackActivity activity;

    public ActivityDialogClickListener(final AdvancedFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int type) {
        activity.hideKeyboard();
    }
}

/*
 * Receives the account String passed to the activity's accountConsumer, writes it into contactEdit
 * and then hides the soft keyboard; any value that is not a String throws ClassCastException at
 * the cast.
 */
package feedback.callbacks;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

import java.util.function.Consumer;

public final class AccountPickerConsumer implements Consumer {

    public final AdvancedFeedbackActivity activity;

    public AccountPickerConsumer(final AdvancedFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(final Object obj) {
        final String account = (String) obj;
        activity.contactEdit.setText(account);
        activity.hideKeyboard();
    }
}

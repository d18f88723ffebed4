/*
 * Writes a received String into the activity's contactEdit. Unlike AccountPickerConsumer it does
 * not hide the keyboard, and a value that is not a String throws ClassCastException.
 */
package feedback.callbacks;

import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

import java.util.function.Consumer;

public final class TextSetConsumer implements Consumer {
    public final AdvancedFeedbackActivity activity;

    public TextSetConsumer(final AdvancedFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(final Object obj) {
        final String account = (String) obj;
        activity.contactEdit.setText(account);
    }
}

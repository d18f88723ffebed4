/*
 * Opens the same "com.google" account chooser, with request code 32, each time the watched view
 * gains focus, and stores a TextSetConsumer as the activity's accountConsumer.
 */
package feedback.callbacks;

import android.view.View;

import com.google.android.gms.common.AccountPicker;
import com.welvelix.feedback.ui.activity.AdvancedFeedbackActivity;

import java.util.Collections;

public final class AccountPickerFocusListener implements View.OnFocusChangeListener {
    public final AdvancedFeedbackActivity activity;

    public AccountPickerFocusListener(final AdvancedFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        // Only a gain of focus reacts, so moving focus away never reopens the chooser.
        if (hasFocus) {
            final AccountPicker.AccountChooserOptions options = new AccountPicker.AccountChooserOptions.Builder().setAllowableAccountsTypes(Collections.singletonList("com.google")).build();
            activity.startActivityForResult(AccountPicker.newChooseAccountIntent(options), 32);
            // Unlike the dialog path, this consumer only sets contactEdit's text and leaves the
            // keyboard as it is.
            activity.accountConsumer = new TextSetConsumer(activity);
        }
    }
}
